// Stand-in for the maker's dc.Point: a diagram point, written from how the importer calls it.
package net.astah.dd.dc;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface Point extends EObject {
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

    class Impl extends Stub.Obj implements Point {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
