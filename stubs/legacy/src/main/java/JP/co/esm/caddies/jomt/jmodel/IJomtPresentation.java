// Stand-in for the maker's IJomtPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;

public interface IJomtPresentation extends IUPresentation {
    IUPresentation getCompositeParent();
    boolean getConstraintVisibility();
    IRectPresentation getContainer();
    int getDepth();
    IUPresentation getGroup();
    Pnt2d getLocalMovement();
    Pnt2d getLocation();
    int getNotationType();
    IUPresentation getServer(int index);
}
