// Stand-in for the maker's IMMEdgePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public interface IMMEdgePresentation extends IBinaryRelationPresentation {
    IMMTopicPresentation getChildTopic();
    IMMTopicPresentation getParentTopic();
    Pnt2d getSourceInclination();
    Pnt2d getTargetInclination();
}
