// Stand-in for the maker's PseudoStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class PseudoStatePresentation extends StateVertexPresentation implements IPseudoStatePresentation {
    private static final long serialVersionUID = 1L;
}
