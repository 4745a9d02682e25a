// Stand-in for the maker's SimpleStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class SimpleStatePresentation extends StatePresentation {
    private static final long serialVersionUID = 1L;
}
