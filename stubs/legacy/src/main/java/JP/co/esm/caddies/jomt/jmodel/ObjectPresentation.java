// Stand-in for the maker's ObjectPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ObjectPresentation extends LabelPresentation implements IObjectPresentation {
    private static final long serialVersionUID = 1L;
    private boolean baseVisibility;
    private boolean nameVisibility;
    public boolean getBaseVisibility() { return baseVisibility; }
    public void setBaseVisibility(boolean baseVisibility) { this.baseVisibility = baseVisibility; }
    public boolean getNameVisibility() { return nameVisibility; }
    public void setNameVisibility(boolean nameVisibility) { this.nameVisibility = nameVisibility; }
}
