// Stand-in for the maker's jmodel.StateVertexPresentation: a state vertex, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface StateVertexPresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements StateVertexPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
