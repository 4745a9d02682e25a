// Stand-in for the maker's IMMBoundaryPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public interface IMMBoundaryPresentation extends IRectPresentation {
    IMMTopicPresentation getTopic();
    boolean isVisible();
}
