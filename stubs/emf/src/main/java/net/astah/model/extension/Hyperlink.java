// Stand-in for the maker's Hyperlink: a link from a model element to a URI or another element, written from how the importer calls it.
package net.astah.model.extension;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;

public interface Hyperlink extends EObject {
    default URI getUri() {
        String uri = Stub.get(this, "uri");
        return uri != null ? URI.createURI(uri) : null;
    }

    default void setUri(URI uri) {
        Stub.set(this, "uri", uri != null ? uri.toString() : null);
    }

    default EObject getTarget() {
        return Stub.get(this, "target");
    }

    default void setTarget(EObject target) {
        Stub.set(this, "target", target);
    }

    default String getComment() {
        return Stub.get(this, "comment");
    }

    default void setComment(String comment) {
        Stub.set(this, "comment", comment);
    }

    /** Stores this link on the element (see {@link ModelExtensions#getExtensions}). */
    default void attachTo(EModelElement element) {
        ModelExtensions.getExtensions(element).add(this);
    }

    class Impl extends Stub.Obj implements Hyperlink {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
