// Stand-in for the maker's jmodel.CommunicationMessagePresentation: a message of a communication diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface CommunicationMessagePresentation extends LabelPresentation {
    default EList<LabelPresentation> getStereotypeLabels() { return Stub.get(this, "stereotypeLabels"); }
    default void setDirection(int value) { Stub.set(this, "direction", value); }
    default void setIndex(String value) { Stub.set(this, "index", value); }
    default void setLink(ConnectorPresentation value) { Stub.set(this, "link", value); }
    default void setNamePresentation(LabelPresentation value) { Stub.set(this, "namePresentation", value); }
    default void setPointRatio(double value) { Stub.set(this, "pointRatio", value); }
    default void setParameterVisibility(boolean value) { Stub.set(this, "parameterVisibility", value); }
    default void setParameterTypeVisibility(boolean value) { Stub.set(this, "parameterTypeVisibility", value); }
    default void setParameterDirectionKindVisibility(boolean value) { Stub.set(this, "parameterDirectionKindVisibility", value); }
    default void setReturnValueVisibility(boolean value) { Stub.set(this, "returnValueVisibility", value); }
    default void setReturnValueVariableVisibility(boolean value) { Stub.set(this, "returnValueVariableVisibility", value); }

    class Impl extends Stub.Obj implements CommunicationMessagePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
