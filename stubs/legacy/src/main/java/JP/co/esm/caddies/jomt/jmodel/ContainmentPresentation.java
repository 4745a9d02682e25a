// Stand-in for the maker's ContainmentPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ContainmentPresentation extends PathPresentation implements IContainmentPresentation {
    private static final long serialVersionUID = 1L;
    private ContainmentGroupPresentation sharedGroup;
    public ContainmentGroupPresentation getSharedGroup() { return sharedGroup; }
}
