// Stand-in for the maker's MMTopicPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.util.ArrayList;
import java.util.List;

public class MMTopicPresentation extends LabelPresentation implements IMMTopicPresentation {
    private static final long serialVersionUID = 1L;
    private IMMBoundaryPresentation boundary;
    private final List children = new ArrayList();
    private IMMEdgePresentation edge;
    private boolean fixHorizontalPosition;
    private final List icons = new ArrayList();
    private IImagePresentation imagePresentation;
    private String position;
    private String text;
    private int topicIndex;
    private boolean floatingTopic;
    private boolean folded;
    public IMMBoundaryPresentation getBoundary() { return boundary; }
    public void setBoundary(IMMBoundaryPresentation boundary) { this.boundary = boundary; }
    public List getChildren() { return children; }
    public IMMEdgePresentation getEdge() { return edge; }
    public void setEdge(IMMEdgePresentation edge) { this.edge = edge; }
    public boolean getFixHorizontalPosition() { return fixHorizontalPosition; }
    public void setFixHorizontalPosition(boolean fixHorizontalPosition) { this.fixHorizontalPosition = fixHorizontalPosition; }
    public List getIcons() { return icons; }
    public IImagePresentation getImagePresentation() { return imagePresentation; }
    public void setImagePresentation(IImagePresentation imagePresentation) { this.imagePresentation = imagePresentation; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getTopicIndex() { return topicIndex; }
    public void setTopicIndex(int topicIndex) { this.topicIndex = topicIndex; }
    public boolean isFloatingTopic() { return floatingTopic; }
    public void setFloatingTopic(boolean floatingTopic) { this.floatingTopic = floatingTopic; }
    public boolean isFolded() { return folded; }
    public void setFolded(boolean folded) { this.folded = folded; }
}
