// Stand-in for the maker's ClassifierPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.ArrayList;
import java.util.List;

public class ClassifierPresentation extends LabelPresentation implements IClassifierPresentation {
    private static final long serialVersionUID = 1L;
    private boolean allAttributeVisibility;
    private boolean allOperationVisibility;
    private boolean attributeConstraintVisibility;
    private boolean attributeInitValueVisibility;
    private boolean attributeStereotypeVisibility;
    private boolean attributeTypeVisibility;
    private int classType;
    private int interfaceType;
    private final List invisibleFeatures = new ArrayList();
    private boolean operationConstraintVisibility;
    private boolean operationStereotypeVisibility;
    private boolean parameterTypeVisibility;
    private boolean parameterVisibility;
    private boolean pathVisibility;
    private boolean returnTypeVisibility;
    private boolean visibilityKindVisibility;
    private boolean active;
    private boolean boundClassTemplateParameterNameVisibility;
    private boolean boundClassTemplateParameterVisibility;
    private boolean classNameItalic;
    private boolean templateParameterMultiline;
    private boolean templateParameterVisibility;
    public boolean getAllAttributeVisibility() { return allAttributeVisibility; }
    public void setAllAttributeVisibility(boolean allAttributeVisibility) { this.allAttributeVisibility = allAttributeVisibility; }
    public boolean getAllOperationVisibility() { return allOperationVisibility; }
    public void setAllOperationVisibility(boolean allOperationVisibility) { this.allOperationVisibility = allOperationVisibility; }
    public boolean getAttributeConstraintVisibility() { return attributeConstraintVisibility; }
    public void setAttributeConstraintVisibility(boolean attributeConstraintVisibility) { this.attributeConstraintVisibility = attributeConstraintVisibility; }
    public boolean getAttributeInitValueVisibility() { return attributeInitValueVisibility; }
    public void setAttributeInitValueVisibility(boolean attributeInitValueVisibility) { this.attributeInitValueVisibility = attributeInitValueVisibility; }
    public boolean getAttributeStereotypeVisibility() { return attributeStereotypeVisibility; }
    public void setAttributeStereotypeVisibility(boolean attributeStereotypeVisibility) { this.attributeStereotypeVisibility = attributeStereotypeVisibility; }
    public boolean getAttributeTypeVisibility() { return attributeTypeVisibility; }
    public void setAttributeTypeVisibility(boolean attributeTypeVisibility) { this.attributeTypeVisibility = attributeTypeVisibility; }
    public int getClassType() { return classType; }
    public void setClassType(int classType) { this.classType = classType; }
    public int getInterfaceType() { return interfaceType; }
    public void setInterfaceType(int interfaceType) { this.interfaceType = interfaceType; }
    public List getInvisibleFeatures() { return invisibleFeatures; }
    public boolean getOperationConstraintVisibility() { return operationConstraintVisibility; }
    public void setOperationConstraintVisibility(boolean operationConstraintVisibility) { this.operationConstraintVisibility = operationConstraintVisibility; }
    public boolean getOperationStereotypeVisibility() { return operationStereotypeVisibility; }
    public void setOperationStereotypeVisibility(boolean operationStereotypeVisibility) { this.operationStereotypeVisibility = operationStereotypeVisibility; }
    public boolean getParameterTypeVisibility() { return parameterTypeVisibility; }
    public void setParameterTypeVisibility(boolean parameterTypeVisibility) { this.parameterTypeVisibility = parameterTypeVisibility; }
    public boolean getParameterVisibility() { return parameterVisibility; }
    public void setParameterVisibility(boolean parameterVisibility) { this.parameterVisibility = parameterVisibility; }
    public boolean getPathVisibility() { return pathVisibility; }
    public void setPathVisibility(boolean pathVisibility) { this.pathVisibility = pathVisibility; }
    public boolean getReturnTypeVisibility() { return returnTypeVisibility; }
    public void setReturnTypeVisibility(boolean returnTypeVisibility) { this.returnTypeVisibility = returnTypeVisibility; }
    public boolean getVisibilityKindVisibility() { return visibilityKindVisibility; }
    public void setVisibilityKindVisibility(boolean visibilityKindVisibility) { this.visibilityKindVisibility = visibilityKindVisibility; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isBoundClassTemplateParameterNameVisibility() { return boundClassTemplateParameterNameVisibility; }
    public void setBoundClassTemplateParameterNameVisibility(boolean boundClassTemplateParameterNameVisibility) { this.boundClassTemplateParameterNameVisibility = boundClassTemplateParameterNameVisibility; }
    public boolean isBoundClassTemplateParameterVisibility() { return boundClassTemplateParameterVisibility; }
    public void setBoundClassTemplateParameterVisibility(boolean boundClassTemplateParameterVisibility) { this.boundClassTemplateParameterVisibility = boundClassTemplateParameterVisibility; }
    public boolean isClassNameItalic() { return classNameItalic; }
    public void setClassNameItalic(boolean classNameItalic) { this.classNameItalic = classNameItalic; }
    public boolean isTemplateParameterMultiline() { return templateParameterMultiline; }
    public void setTemplateParameterMultiline(boolean templateParameterMultiline) { this.templateParameterMultiline = templateParameterMultiline; }
    public boolean isTemplateParameterVisibility() { return templateParameterVisibility; }
    public void setTemplateParameterVisibility(boolean templateParameterVisibility) { this.templateParameterVisibility = templateParameterVisibility; }
}
