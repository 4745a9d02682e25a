// Stand-in for the maker's notation.DiagramElement: a notation diagram element, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface DiagramElement extends net.astah.dd.di.DiagramElement {
    default EList<EObject> getReferences() {
        return Stub.get(this, "references");
    }

    /** The diagram element that contains this one, or null. */
    default net.astah.dd.di.DiagramElement getOwner() {
        return eContainer() instanceof net.astah.dd.di.DiagramElement owner ? owner : null;
    }

    class Impl extends Stub.Obj implements DiagramElement {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
