// Stand-in for the maker's ITimeConstraintPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public interface ITimeConstraintPresentation extends IJomtPresentation {
    ILabelPresentation getNamePresentation();
    Pnt2d[] getPoints();
}
