// Stand-in for the maker's PinPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class PinPresentation extends ObjectFlowStatePresentation {
    private static final long serialVersionUID = 1L;
    private ILabelPresentation namePresentation;
    private ILabelPresentation statePresentation;
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
    public ILabelPresentation getStatePresentation() { return statePresentation; }
    public void setStatePresentation(ILabelPresentation statePresentation) { this.statePresentation = statePresentation; }
}
