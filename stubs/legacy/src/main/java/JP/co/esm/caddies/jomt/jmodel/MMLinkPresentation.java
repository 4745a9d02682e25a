// Stand-in for the maker's MMLinkPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public class MMLinkPresentation extends PathPresentation implements IMMLinkPresentation {
    private static final long serialVersionUID = 1L;
    private Pnt2d endInclination;
    private Pnt2d sourceEndPnt;
    private IMMTopicPresentation sourceTopic;
    private Pnt2d startInclination;
    private Pnt2d targetEndPnt;
    private IMMTopicPresentation targetTopic;
    public Pnt2d getEndInclination() { return endInclination; }
    public void setEndInclination(Pnt2d endInclination) { this.endInclination = endInclination; }
    public Pnt2d getSourceEndPnt() { return sourceEndPnt; }
    public void setSourceEndPnt(Pnt2d sourceEndPnt) { this.sourceEndPnt = sourceEndPnt; }
    public IMMTopicPresentation getSourceTopic() { return sourceTopic; }
    public void setSourceTopic(IMMTopicPresentation sourceTopic) { this.sourceTopic = sourceTopic; }
    public Pnt2d getStartInclination() { return startInclination; }
    public void setStartInclination(Pnt2d startInclination) { this.startInclination = startInclination; }
    public Pnt2d getTargetEndPnt() { return targetEndPnt; }
    public void setTargetEndPnt(Pnt2d targetEndPnt) { this.targetEndPnt = targetEndPnt; }
    public IMMTopicPresentation getTargetTopic() { return targetTopic; }
    public void setTargetTopic(IMMTopicPresentation targetTopic) { this.targetTopic = targetTopic; }
}
