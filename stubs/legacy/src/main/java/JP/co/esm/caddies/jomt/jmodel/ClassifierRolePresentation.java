// Stand-in for the maker's ClassifierRolePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ClassifierRolePresentation extends ObjectPresentation implements IClassifierRolePresentation {
    private static final long serialVersionUID = 1L;
    private double lifelineLength;
    public double getLifelineLength() { return lifelineLength; }
    public void setLifelineLength(double lifelineLength) { this.lifelineLength = lifelineLength; }
}
