// Stand-in for the maker's ClassifierRolePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ClassifierRolePresentation extends ObjectPresentation implements IClassifierRolePresentation {
    private static final long serialVersionUID = 1L;
    private boolean baseVisibility;
    private double lifelineLength;
    private boolean nameVisibility;
    public boolean getBaseVisibility() { return baseVisibility; }
    public void setBaseVisibility(boolean baseVisibility) { this.baseVisibility = baseVisibility; }
    public double getLifelineLength() { return lifelineLength; }
    public void setLifelineLength(double lifelineLength) { this.lifelineLength = lifelineLength; }
    public boolean getNameVisibility() { return nameVisibility; }
    public void setNameVisibility(boolean nameVisibility) { this.nameVisibility = nameVisibility; }
}
