// Stand-in for the maker's DecisionPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class DecisionPresentation extends PseudoStatePresentation {
    private static final long serialVersionUID = 1L;
}
