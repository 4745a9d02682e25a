// Stand-in for the maker's ObjectLinkPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ObjectLinkPresentation extends PathPresentation implements IObjectLinkPresentation {
    private static final long serialVersionUID = 1L;
}
