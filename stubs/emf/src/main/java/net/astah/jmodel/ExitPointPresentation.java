// Stand-in for the maker's jmodel.ExitPointPresentation: an exit point, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ExitPointPresentation extends PseudoStatePresentation {
    default void setNamePresentation(LabelPresentation value) { Stub.set(this, "namePresentation", value); }

    class Impl extends Stub.Obj implements ExitPointPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
