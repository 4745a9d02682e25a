// Stand-in for the maker's notation.Shape: a notation shape, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Shape extends DiagramElement, net.astah.dd.di.Shape {
    default boolean getVisible() {
        return Stub.get(this, "visible");
    }

    default void setVisible(boolean value) {
        Stub.set(this, "visible", value);
    }

    default LocationConstraint getLocation() {
        return Stub.get(this, "location");
    }

    default void setLocation(LocationConstraint value) {
        Stub.set(this, "location", value);
    }

    default SizeConstraint getSize() {
        return Stub.get(this, "size");
    }

    default void setSize(SizeConstraint value) {
        Stub.set(this, "size", value);
    }

    class Impl extends Stub.Obj implements Shape {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
