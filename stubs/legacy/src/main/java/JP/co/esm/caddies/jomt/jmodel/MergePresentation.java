// Stand-in for the maker's MergePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class MergePresentation extends PseudoStatePresentation implements IMergePresentation {
    private static final long serialVersionUID = 1L;
}
