// Stand-in for the maker's ExtendPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class ExtendPresentation extends PathPresentation implements IExtendPresentation {
    private static final long serialVersionUID = 1L;
}
