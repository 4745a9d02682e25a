// Stand-in for the maker's dc.Bounds: a position and size, written from how the importer calls it.
package net.astah.dd.dc;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Bounds extends Dimension {
    default double getX() {
        return Stub.get(this, "x");
    }

    default void setX(double x) {
        Stub.set(this, "x", x);
    }

    default double getY() {
        return Stub.get(this, "y");
    }

    default void setY(double y) {
        Stub.set(this, "y", y);
    }

    class Impl extends Stub.Obj implements Bounds {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
