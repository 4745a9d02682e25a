// Stand-in for the maker's LinkPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class LinkPresentation extends PathPresentation implements ILinkPresentation {
    private static final long serialVersionUID = 1L;
}
