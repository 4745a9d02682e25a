// Stand-in for the maker's InitialStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class InitialStatePresentation extends PseudoStatePresentation implements IInitialStatePresentation {
    private static final long serialVersionUID = 1L;
}
