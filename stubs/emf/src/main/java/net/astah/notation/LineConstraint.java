// Stand-in for the maker's notation.LineConstraint: the route of an edge, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface LineConstraint extends EObject {
    class Impl extends Stub.Obj implements LineConstraint {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
