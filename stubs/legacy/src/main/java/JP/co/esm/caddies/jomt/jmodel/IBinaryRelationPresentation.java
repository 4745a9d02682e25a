// Stand-in for the maker's IBinaryRelationPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.List;

public interface IBinaryRelationPresentation extends IJomtPresentation {
    List getConstraintPresentations();
    ILabelPresentation getNamePresentation();
    Pnt2d[] getPoints();
    double getSourceEndX();
    double getSourceEndY();
    IUPresentation getSourcePresentation();
    List getStereotypePresentations();
    double getTargetEndX();
    double getTargetEndY();
    IUPresentation getTargetPresentation();
    boolean isCurve();
    boolean isRightAngleConstraint();
    boolean isVisibility();
}
