// Stand-in for the maker's StateInvariantPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class StateInvariantPresentation extends LabelPresentation implements IStateInvariantPresentation {
    private static final long serialVersionUID = 1L;
}
