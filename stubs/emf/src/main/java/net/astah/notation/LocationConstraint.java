// Stand-in for the maker's notation.LocationConstraint: the location of a shape, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface LocationConstraint extends EObject {
    class Impl extends Stub.Obj implements LocationConstraint {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
