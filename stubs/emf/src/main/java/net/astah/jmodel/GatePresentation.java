// Stand-in for the maker's jmodel.GatePresentation: a gate on a frame, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface GatePresentation extends SequenceMessageEndPresentation {

    class Impl extends Stub.Obj implements GatePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
