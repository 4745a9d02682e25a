// Stand-in for the maker's notation.Size: a size by width and height, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Size extends SizeConstraint {
    default double getWidth() {
        return Stub.get(this, "width");
    }

    default void setWidth(double value) {
        Stub.set(this, "width", value);
    }

    default double getHeight() {
        return Stub.get(this, "height");
    }

    default void setHeight(double value) {
        Stub.set(this, "height", value);
    }

    class Impl extends Stub.Obj implements Size {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
