// Stand-in for the maker's jmodel.UseCasePresentation: a use case, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UseCasePresentation extends ClassifierPresentation {
    default void setWithinOvalName(boolean value) { Stub.set(this, "withinOvalName", value); }

    class Impl extends Stub.Obj implements UseCasePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
