// Stand-in for the maker's IMMTopicPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.List;

public interface IMMTopicPresentation extends ILabelPresentation {
    IMMBoundaryPresentation getBoundary();
    List getChildren();
    IMMEdgePresentation getEdge();
    boolean getFixHorizontalPosition();
    List getIcons();
    IImagePresentation getImagePresentation();
    String getPosition();
    String getText();
    int getTopicIndex();
    boolean isFloatingTopic();
    boolean isFolded();
}
