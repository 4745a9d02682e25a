// Stand-in for the maker's notation.RatioAnchor: an anchor by ratios of the shape's size, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface RatioAnchor extends AnchorConstraint {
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

    class Impl extends Stub.Obj implements RatioAnchor {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
