// Stand-in for the maker's jmodel.UMLCommunicationDiagram: a communication diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UMLCommunicationDiagram extends UMLInteractionDiagram {
    default void setMessageReturnValueVisible(boolean value) { Stub.set(this, "messageReturnValueVisible", value); }
    default void setMessageReturnValueVariableVisible(boolean value) { Stub.set(this, "messageReturnValueVariableVisible", value); }

    class Impl extends Stub.Obj implements UMLCommunicationDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
