// Stand-in for the maker's IPathPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import java.util.List;

public interface IPathPresentation extends IJomtPresentation {
    ILabelPresentation getNamePresentation();
    Pnt2d[] getPoints();
    List getStereotypePresentations();
}
