// Stand-in for the maker's ExitPointPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ExitPointPresentation extends PseudoStatePresentation implements IExitPointPresentation {
    private static final long serialVersionUID = 1L;
    private ILabelPresentation namePresentation;
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
}
