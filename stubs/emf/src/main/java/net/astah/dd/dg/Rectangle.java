// Stand-in for the maker's dg.Rectangle: a rectangle, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.Bounds;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Rectangle extends GraphicalElement {
    default Bounds getBounds() {
        return Stub.get(this, "bounds");
    }

    default void setBounds(Bounds value) {
        Stub.set(this, "bounds", value);
    }

    default double getCornerRadius() {
        return Stub.get(this, "cornerRadius");
    }

    default void setCornerRadius(double value) {
        Stub.set(this, "cornerRadius", value);
    }

    class Impl extends Stub.Obj implements Rectangle {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
