// Stand-in for the maker's jmodel.OutputPinPresentation: an output pin, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface OutputPinPresentation extends ObjectNodePresentation {
    default void setNamePresentation(LabelPresentation value) { Stub.set(this, "namePresentation", value); }
    default void setStatePresentation(LabelPresentation value) { Stub.set(this, "statePresentation", value); }

    class Impl extends Stub.Obj implements OutputPinPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
