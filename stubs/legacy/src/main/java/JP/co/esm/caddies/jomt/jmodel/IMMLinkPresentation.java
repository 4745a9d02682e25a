// Stand-in for the maker's IMMLinkPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public interface IMMLinkPresentation extends IBinaryRelationPresentation {
    Pnt2d getEndInclination();
    Pnt2d getSourceEndPnt();
    IMMTopicPresentation getSourceTopic();
    Pnt2d getStartInclination();
    Pnt2d getTargetEndPnt();
    IMMTopicPresentation getTargetTopic();
}
