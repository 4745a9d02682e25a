// Stand-in for the maker's jmodel.UMLCompositeStructureDiagram: a composite structure diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UMLCompositeStructureDiagram extends UMLDiagram {

    class Impl extends Stub.Obj implements UMLCompositeStructureDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
