// Stand-in for the maker's dg.Ellipse: an ellipse, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.Dimension;
import net.astah.dd.dc.Point;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Ellipse extends GraphicalElement {
    default Point getCenter() {
        return Stub.get(this, "center");
    }

    default void setCenter(Point value) {
        Stub.set(this, "center", value);
    }

    default Dimension getRadii() {
        return Stub.get(this, "radii");
    }

    default void setRadii(Dimension value) {
        Stub.set(this, "radii", value);
    }

    class Impl extends Stub.Obj implements Ellipse {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
