// Stand-in for the maker's jmodel.UMLInteractionDiagram: an interaction diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Interaction;

public interface UMLInteractionDiagram extends UMLDiagram {
    default Interaction getInteraction() { return Stub.get(this, "interaction"); }
    default void setInteraction(Interaction value) { Stub.set(this, "interaction", value); }
    default void setArgument(String value) { Stub.set(this, "argument", value); }
    default void setFlatMessageIndex(boolean value) { Stub.set(this, "flatMessageIndex", value); }
    default void setMessageIndexVisible(boolean value) { Stub.set(this, "messageIndexVisible", value); }
    default void setMessageParamDirectionKindVisible(boolean value) { Stub.set(this, "messageParamDirectionKindVisible", value); }
    default void setMessageParamTypeVisible(boolean value) { Stub.set(this, "messageParamTypeVisible", value); }
    default void setMessageParamVisible(boolean value) { Stub.set(this, "messageParamVisible", value); }

    class Impl extends Stub.Obj implements UMLInteractionDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
