// Stand-in for the maker's IBinaryRelationPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.List;

public interface IBinaryRelationPresentation extends IPathPresentation {
    List getConstraintPresentations();
    double getSourceEndX();
    double getSourceEndY();
    IUPresentation getSourcePresentation();
    double getTargetEndX();
    double getTargetEndY();
    IUPresentation getTargetPresentation();
    boolean isCurve();
    boolean isRightAngleConstraint();
    boolean isVisibility();
}
