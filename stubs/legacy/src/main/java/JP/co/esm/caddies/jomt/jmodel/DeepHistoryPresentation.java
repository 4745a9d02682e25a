// Stand-in for the maker's DeepHistoryPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class DeepHistoryPresentation extends PseudoStatePresentation implements IDeepHistoryPresentation {
    private static final long serialVersionUID = 1L;
}
