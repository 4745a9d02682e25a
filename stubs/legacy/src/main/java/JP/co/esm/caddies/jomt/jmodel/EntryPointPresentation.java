// Stand-in for the maker's EntryPointPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class EntryPointPresentation extends PseudoStatePresentation implements IEntryPointPresentation {
    private static final long serialVersionUID = 1L;
    private ILabelPresentation namePresentation;
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
}
