package app.importer;

import net.astah.dd.dc.Bounds;
import net.astah.golf.geom2D.Point;
import net.astah.jmodel.GatePresentation;
import net.astah.jmodel.UMLDiagram;

import org.eclipse.uml2.uml.Gate;

/**
 * Links gates to their presentations.
 */
public final class GateLinker {

    private GateLinker() {
    }

    /**
     * Makes {@code presentation} show {@code gate} at the given bounds, if any.
     */
    public static void link(Gate gate, GatePresentation presentation, Bounds bounds) {
        presentation.setModel(gate);
        if (bounds != null) {
            presentation.setLocation(new Point(bounds.getX(), bounds.getY()));
            presentation.setWidth(bounds.getWidth());
            presentation.setHeight(bounds.getHeight());
        }
    }

    /**
     * Makes {@code presentation} show {@code gate} on {@code diagram}.
     */
    public static void link(Gate gate, GatePresentation presentation, UMLDiagram diagram) {
        link(gate, presentation, (Bounds) null);
        diagram.getPresentations().add(presentation);
    }
}
