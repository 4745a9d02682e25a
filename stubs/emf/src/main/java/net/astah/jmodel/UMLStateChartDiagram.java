// Stand-in for the maker's jmodel.UMLStateChartDiagram: a state machine diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.StateMachine;

public interface UMLStateChartDiagram extends UMLDiagram {
    default void setStateMachine(StateMachine value) { Stub.set(this, "stateMachine", value); }

    class Impl extends Stub.Obj implements UMLStateChartDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
