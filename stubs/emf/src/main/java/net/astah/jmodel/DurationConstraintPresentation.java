// Stand-in for the maker's jmodel.DurationConstraintPresentation: a duration constraint, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface DurationConstraintPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements DurationConstraintPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
