// Stand-in for the maker's IClassifierPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.List;

public interface IClassifierPresentation extends ILabelPresentation {
    boolean getAllAttributeVisibility();
    boolean getAllOperationVisibility();
    boolean getAttributeConstraintVisibility();
    boolean getAttributeInitValueVisibility();
    boolean getAttributeStereotypeVisibility();
    boolean getAttributeTypeVisibility();
    int getClassType();
    int getInterfaceType();
    List getInvisibleFeatures();
    boolean getOperationConstraintVisibility();
    boolean getOperationStereotypeVisibility();
    boolean getParameterTypeVisibility();
    boolean getParameterVisibility();
    boolean getPathVisibility();
    boolean getReturnTypeVisibility();
    boolean getVisibilityKindVisibility();
    boolean isActive();
    boolean isBoundClassTemplateParameterNameVisibility();
    boolean isBoundClassTemplateParameterVisibility();
    boolean isClassNameItalic();
    boolean isTemplateParameterMultiline();
    boolean isTemplateParameterVisibility();
}
