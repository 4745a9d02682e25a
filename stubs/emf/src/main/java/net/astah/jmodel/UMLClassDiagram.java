// Stand-in for the maker's jmodel.UMLClassDiagram: a class diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UMLClassDiagram extends UMLDiagram {

    class Impl extends Stub.Obj implements UMLClassDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
