// Stand-in for the maker's IPolyLinePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;

public interface IPolyLinePresentation extends ILinePresentation {
    Pnt2d[] getPoints();
}
