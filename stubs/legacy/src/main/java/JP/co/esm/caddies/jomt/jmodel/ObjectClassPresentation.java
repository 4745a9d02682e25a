// Stand-in for the maker's ObjectClassPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ObjectClassPresentation extends ClassifierPresentation implements IObjectClassPresentation {
    private static final long serialVersionUID = 1L;
    private boolean classifierVisibility;
    private boolean iconNotation;
    private boolean instanceNameVisibility;
    private boolean instanceTypeVisibility;
    private boolean nameVisibility;
    private boolean noValueAttributeVisibility;
    private boolean valueVisibility;
    public boolean getActive() { return isActive(); }
    public boolean getClassifierVisibility() { return classifierVisibility; }
    public void setClassifierVisibility(boolean classifierVisibility) { this.classifierVisibility = classifierVisibility; }
    public boolean isIconNotation() { return iconNotation; }
    public void setIconNotation(boolean iconNotation) { this.iconNotation = iconNotation; }
    public boolean getInstanceNameVisibility() { return instanceNameVisibility; }
    public void setInstanceNameVisibility(boolean instanceNameVisibility) { this.instanceNameVisibility = instanceNameVisibility; }
    public boolean getInstanceTypeVisibility() { return instanceTypeVisibility; }
    public void setInstanceTypeVisibility(boolean instanceTypeVisibility) { this.instanceTypeVisibility = instanceTypeVisibility; }
    public boolean getNameVisibility() { return nameVisibility; }
    public void setNameVisibility(boolean nameVisibility) { this.nameVisibility = nameVisibility; }
    public boolean getNoValueAttributeVisibility() { return noValueAttributeVisibility; }
    public void setNoValueAttributeVisibility(boolean noValueAttributeVisibility) { this.noValueAttributeVisibility = noValueAttributeVisibility; }
    public boolean getValueVisibility() { return valueVisibility; }
    public void setValueVisibility(boolean valueVisibility) { this.valueVisibility = valueVisibility; }
}
