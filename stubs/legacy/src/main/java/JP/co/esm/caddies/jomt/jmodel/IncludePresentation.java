// Stand-in for the maker's IncludePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class IncludePresentation extends PathPresentation implements IIncludePresentation {
    private static final long serialVersionUID = 1L;
}
