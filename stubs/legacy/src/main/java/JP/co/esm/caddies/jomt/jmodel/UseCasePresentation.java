// Stand-in for the maker's UseCasePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class UseCasePresentation extends ClassifierPresentation implements IUseCasePresentation {
    private static final long serialVersionUID = 1L;
    private boolean withinOvalName;
    public boolean isWithinOvalName() { return withinOvalName; }
    public void setWithinOvalName(boolean withinOvalName) { this.withinOvalName = withinOvalName; }
}
