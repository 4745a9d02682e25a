// Stand-in for the maker's GeneralizationPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class GeneralizationPresentation extends PathPresentation implements IGeneralizationPresentation {
    private static final long serialVersionUID = 1L;
    private GeneralizationGroupPresentation sharedGroup;
    public GeneralizationGroupPresentation getSharedGroup() { return sharedGroup; }
}
