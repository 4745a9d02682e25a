// Stand-in for the maker's MMBoundaryPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

public class MMBoundaryPresentation extends RectPresentation implements IMMBoundaryPresentation {
    private static final long serialVersionUID = 1L;
    private IMMTopicPresentation topic;
    private boolean visible;
    public IMMTopicPresentation getTopic() { return topic; }
    public void setTopic(IMMTopicPresentation topic) { this.topic = topic; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
