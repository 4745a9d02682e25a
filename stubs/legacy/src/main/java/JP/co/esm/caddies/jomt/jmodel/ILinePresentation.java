// Stand-in for the maker's ILinePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public interface ILinePresentation extends IJomtPresentation {
    String getEndArrow();
    Pnt2d getEndLocation();
    String getLineType();
    String getStartArrow();
    Pnt2d getStartLocation();
}
