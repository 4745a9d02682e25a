// Stand-in for the maker's jmodel.SequenceMessagePresentation: a message of a sequence diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.DCFactory;
import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Point;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageSort;

public interface SequenceMessagePresentation extends BinaryRelationPresentation {
    default void setIndex(String value) { Stub.set(this, "index", value); }
    default void setParameterVisibility(boolean value) { Stub.set(this, "parameterVisibility", value); }
    default void setParameterTypeVisibility(boolean value) { Stub.set(this, "parameterTypeVisibility", value); }
    default void setParameterDirectionKindVisibility(boolean value) { Stub.set(this, "parameterDirectionKindVisibility", value); }
    default void setReturnValueVisibility(boolean value) { Stub.set(this, "returnValueVisibility", value); }
    default void setReturnValueVariableVisibility(boolean value) { Stub.set(this, "returnValueVariableVisibility", value); }
    default Message getMessage() { return getModelObject() instanceof Message m ? m : null; }
    default SequenceMessageEndPresentation getSourceEnd() { return getSource() instanceof SequenceMessageEndPresentation e ? e : null; }
    default SequenceMessageEndPresentation getTargetEnd() { return getTarget() instanceof SequenceMessageEndPresentation e ? e : null; }
    default boolean hasSourceEnd() { return getSourceEnd() != null; }
    default boolean isCreateMessage() { return getMessage() != null && getMessage().getMessageSort() == MessageSort.CREATE_MESSAGE_LITERAL; }
    /** The bounds spanned by the message's end points, where a gate of the message is placed. */
    default Bounds getGateBounds() { Point s = Stub.get(this, "sourcePoint"), t = Stub.get(this, "targetPoint"); return s == null || t == null ? null : DCFactory.eINSTANCE.createBounds(Math.min(s.x(), t.x()), Math.min(s.y(), t.y()), Math.abs(t.x() - s.x()), Math.abs(t.y() - s.y())); }

    class Impl extends Stub.Obj implements SequenceMessagePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
