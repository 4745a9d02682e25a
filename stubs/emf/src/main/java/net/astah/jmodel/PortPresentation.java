// Stand-in for the maker's jmodel.PortPresentation: a port, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface PortPresentation extends LabelPresentation {
    default void setNamePresentation(LabelPresentation value) { Stub.set(this, "namePresentation", value); }
    default void setNameVisibility(boolean value) { Stub.set(this, "nameVisibility", value); }
    default void setMultiplicityVisibility(boolean value) { Stub.set(this, "multiplicityVisibility", value); }
    default void setTypeVisibility(boolean value) { Stub.set(this, "typeVisibility", value); }

    class Impl extends Stub.Obj implements PortPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
