// Stand-in for the maker's JoinPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class JoinPresentation extends PseudoStatePresentation implements IJoinPresentation {
    private static final long serialVersionUID = 1L;
    private boolean swimlaneIndependent;
    public boolean isSwimlaneIndependent() { return swimlaneIndependent; }
}
