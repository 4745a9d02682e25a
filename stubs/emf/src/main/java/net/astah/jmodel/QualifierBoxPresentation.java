// Stand-in for the maker's jmodel.QualifierBoxPresentation: a qualifier box of an association end, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface QualifierBoxPresentation extends LabelPresentation {
    default void setTypeVisibility(boolean value) { Stub.set(this, "typeVisibility", value); }

    class Impl extends Stub.Obj implements QualifierBoxPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
