// Stand-in for the maker's jmodel.SequenceDestructionPresentation: a destruction mark, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface SequenceDestructionPresentation extends InteractionFragmentPresentation {
    default void setExecution(SequenceMessageEndPresentation value) { Stub.set(this, "execution", value); }

    class Impl extends Stub.Obj implements SequenceDestructionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
