// Stand-in for the maker's notation.AnchorConstraint: where an edge meets a shape, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface AnchorConstraint extends EObject {
    class Impl extends Stub.Obj implements AnchorConstraint {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
