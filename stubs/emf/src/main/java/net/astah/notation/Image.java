// Stand-in for the maker's notation.Image: an image shape, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Image extends Shape {
    default String getPath() {
        return Stub.get(this, "path");
    }

    default void setPath(String value) {
        Stub.set(this, "path", value);
    }

    default String getSource() {
        return getPath();
    }

    default void setSource(String source) {
        setPath(source);
    }

    class Impl extends Stub.Obj implements Image {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
