// Stand-in for the maker's PathPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class PathPresentation extends BinaryRelationPresentation implements IPathPresentation {
    private static final long serialVersionUID = 1L;
}
