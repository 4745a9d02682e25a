// Stand-in for the maker's TransitionPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class TransitionPresentation extends PathPresentation implements ITransitionPresentation {
    private static final long serialVersionUID = 1L;
    private ILabelPresentation weightPresentation;
    public ILabelPresentation getWeightPresentation() { return weightPresentation; }
    public void setWeightPresentation(ILabelPresentation weightPresentation) { this.weightPresentation = weightPresentation; }
}
