// Stand-in for the maker's notation.Location: a location by coordinates, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Location extends LocationConstraint {
    default double getX() {
        return Stub.get(this, "x");
    }

    default void setX(double value) {
        Stub.set(this, "x", value);
    }

    default double getY() {
        return Stub.get(this, "y");
    }

    default void setY(double value) {
        Stub.set(this, "y", value);
    }

    class Impl extends Stub.Obj implements Location {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
