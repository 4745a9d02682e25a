// Stand-in for the maker's ForkPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ForkPresentation extends PseudoStatePresentation implements IForkPresentation {
    private static final long serialVersionUID = 1L;
    private boolean swimlaneIndependent;
    public boolean isSwimlaneIndependent() { return swimlaneIndependent; }
}
