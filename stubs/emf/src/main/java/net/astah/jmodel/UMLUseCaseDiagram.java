// Stand-in for the maker's jmodel.UMLUseCaseDiagram: a use case diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UMLUseCaseDiagram extends UMLDiagram {

    class Impl extends Stub.Obj implements UMLUseCaseDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
