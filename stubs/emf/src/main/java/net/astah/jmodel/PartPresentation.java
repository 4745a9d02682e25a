// Stand-in for the maker's jmodel.PartPresentation: a part of a composite structure, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface PartPresentation extends LabelPresentation {
    default EObject getProperty() { return getModelObject(); }
    default void setNameVisibility(boolean value) { Stub.set(this, "nameVisibility", value); }
    default void setMultiplicityVisibility(boolean value) { Stub.set(this, "multiplicityVisibility", value); }
    default void setInternalPart(boolean value) { Stub.set(this, "internalPart", value); }
    default void setTypeVisibility(boolean value) { Stub.set(this, "typeVisibility", value); }

    class Impl extends Stub.Obj implements PartPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
