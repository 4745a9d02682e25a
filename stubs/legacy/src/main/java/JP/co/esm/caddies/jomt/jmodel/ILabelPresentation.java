// Stand-in for the maker's ILabelPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.awt.geom.Rectangle2D;

public interface ILabelPresentation extends IRectPresentation {
    boolean getAutoResize();
    String getLabel();
    Rectangle2D getRect();
    boolean getVisibility();
}
