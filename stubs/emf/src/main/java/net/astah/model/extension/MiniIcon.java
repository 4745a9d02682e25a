// Stand-in for the maker's MiniIcon: a small image shown on an element, written from how the importer calls it.
package net.astah.model.extension;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

public interface MiniIcon extends EObject {
    default String getPath() {
        return Stub.get(this, "path");
    }

    default void setPath(String path) {
        Stub.set(this, "path", path);
    }

    /** Stores this icon on the element (see {@link ModelExtensions#getExtensions}). */
    default void attachTo(EModelElement element) {
        ModelExtensions.getExtensions(element).add(this);
    }

    class Impl extends Stub.Obj implements MiniIcon {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
