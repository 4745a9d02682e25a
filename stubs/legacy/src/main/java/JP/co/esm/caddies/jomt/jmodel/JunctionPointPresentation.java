// Stand-in for the maker's JunctionPointPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class JunctionPointPresentation extends PseudoStatePresentation implements IJunctionPointPresentation {
    private static final long serialVersionUID = 1L;
}
