// Stand-in for the maker's FinalStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class FinalStatePresentation extends StatePresentation implements IFinalStatePresentation {
    private static final long serialVersionUID = 1L;
}
