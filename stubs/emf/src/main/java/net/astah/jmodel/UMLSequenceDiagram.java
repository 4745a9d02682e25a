// Stand-in for the maker's jmodel.UMLSequenceDiagram: a sequence diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UMLSequenceDiagram extends UMLInteractionDiagram {
    default void setMessageReturnValueVisible(boolean value) { Stub.set(this, "messageReturnValueVisible", value); }
    default void setMessageReturnValueVariableVisible(boolean value) { Stub.set(this, "messageReturnValueVariableVisible", value); }

    class Impl extends Stub.Obj implements UMLSequenceDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
