// Stand-in for the maker's jmodel.UMLObjectDiagram: an object diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UMLObjectDiagram extends UMLDiagram {

    class Impl extends Stub.Obj implements UMLObjectDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
