package app.importer;

import net.astah.dd.dg.Ellipse;
import net.astah.dd.dg.GraphicalElement;
import net.astah.dd.dg.Group;
import net.astah.dd.dg.MarkedElement;
import net.astah.dd.dg.Rectangle;
import net.astah.dd.dg.Text;
import net.astah.notation.GraphicalShape;

/**
 * Tells the parts of the figure drawn by a graphical shape: a text box is a
 * group of its text and its frame, a plain figure a rectangle or an ellipse, a
 * decorated figure a line with arrow markers.
 */
public final class ShapeFacets {

    private ShapeFacets() {
    }

    public static boolean isFigureWithText(GraphicalShape shape) {
        return getText(shape) != null;
    }

    public static boolean isPlainFigure(GraphicalShape shape) {
        GraphicalElement graphic = shape.getGraphic();
        return graphic instanceof Rectangle || graphic instanceof Ellipse;
    }

    public static boolean isDecoratedFigure(GraphicalShape shape) {
        return shape.getGraphic() instanceof MarkedElement marked
                && (marked.getStartMarker() != null || marked.getEndMarker() != null);
    }

    /**
     * Returns the figure of the shape: the frame of a text box, else its graphic.
     */
    public static GraphicalElement getFigure(GraphicalShape shape) {
        GraphicalElement graphic = shape.getGraphic();
        if (graphic instanceof Group group) {
            for (GraphicalElement member : group.getMembers()) {
                if (!(member instanceof Text)) {
                    return member;
                }
            }
            return null;
        }
        return graphic;
    }

    /**
     * Returns the text of a text box, or {@code null}.
     */
    public static Text getText(GraphicalShape shape) {
        if (shape.getGraphic() instanceof Group group) {
            for (GraphicalElement member : group.getMembers()) {
                if (member instanceof Text text) {
                    return text;
                }
            }
        }
        return null;
    }
}
