// Stand-in for the maker's ChoicePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ChoicePresentation extends PseudoStatePresentation implements IChoicePresentation {
    private static final long serialVersionUID = 1L;
}
