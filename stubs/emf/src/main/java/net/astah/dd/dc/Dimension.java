// Stand-in for the maker's dc.Dimension: a width and height, written from how the importer calls it.
package net.astah.dd.dc;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface Dimension extends EObject {
    default double getWidth() {
        return Stub.get(this, "width");
    }

    default void setWidth(double width) {
        Stub.set(this, "width", width);
    }

    default double getHeight() {
        return Stub.get(this, "height");
    }

    default void setHeight(double height) {
        Stub.set(this, "height", height);
    }

    class Impl extends Stub.Obj implements Dimension {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
