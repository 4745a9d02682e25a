// Stand-in for the maker's ShallowHistoryPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ShallowHistoryPresentation extends PseudoStatePresentation implements IShallowHistoryPresentation {
    private static final long serialVersionUID = 1L;
}
