// Stand-in for the maker's MMEdgePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public class MMEdgePresentation extends PathPresentation implements IMMEdgePresentation {
    private static final long serialVersionUID = 1L;
    private IMMTopicPresentation childTopic;
    private IMMTopicPresentation parentTopic;
    private Pnt2d sourceInclination;
    private Pnt2d targetInclination;
    public IMMTopicPresentation getChildTopic() { return childTopic; }
    public void setChildTopic(IMMTopicPresentation childTopic) { this.childTopic = childTopic; }
    public IMMTopicPresentation getParentTopic() { return parentTopic; }
    public void setParentTopic(IMMTopicPresentation parentTopic) { this.parentTopic = parentTopic; }
    public Pnt2d getSourceInclination() { return sourceInclination; }
    public void setSourceInclination(Pnt2d sourceInclination) { this.sourceInclination = sourceInclination; }
    public Pnt2d getTargetInclination() { return targetInclination; }
    public void setTargetInclination(Pnt2d targetInclination) { this.targetInclination = targetInclination; }
}
