// Stand-in for the maker's Pnt2d: a serializable 2D point, written from how the importer calls it.
package JP.co.esm.caddies.golf.geom2D;

import java.awt.geom.Point2D;

public class Pnt2d extends Point2D.Double {
    private static final long serialVersionUID = 1L;

    public Pnt2d() {
    }

    public Pnt2d(double x, double y) {
        super(x, y);
    }
}
