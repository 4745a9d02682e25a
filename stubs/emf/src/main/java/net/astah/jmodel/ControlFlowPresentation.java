// Stand-in for the maker's jmodel.ControlFlowPresentation: a control flow, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ControlFlowPresentation extends ActivityEdgePresentation {

    class Impl extends Stub.Obj implements ControlFlowPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
