// Stand-in for the maker's jmodel.ObjectFlowPresentation: an object flow, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ObjectFlowPresentation extends ActivityEdgePresentation {

    class Impl extends Stub.Obj implements ObjectFlowPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
