// Stand-in for the maker's mindmap.MMLinkEdge: a link between two topics, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;
import net.astah.notation.AnchorConstraint;
import net.astah.notation.Curve;
import net.astah.notation.Edge;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface MMLinkEdge extends MMDiagramElement, Edge {
    default EList<MMLabel> getLabels() {
        return Stub.get(this, "labels");
    }

    default void setSourceEnd(AnchorConstraint value) {
        Stub.set(this, "sourceAnchor", value);
    }

    default void setTargetEnd(AnchorConstraint value) {
        Stub.set(this, "targetAnchor", value);
    }

    default MMTopicShape getSourceTopic() {
        return Stub.get(this, "sourceTopic");
    }

    default void setSourceTopic(MMTopicShape value) {
        Stub.set(this, "sourceTopic", value);
    }

    default MMTopicShape getTargetTopic() {
        return Stub.get(this, "targetTopic");
    }

    default void setTargetTopic(MMTopicShape value) {
        Stub.set(this, "targetTopic", value);
    }

    default void setSource(MMTopicShape value) {
        Stub.set(this, "sourceTopic", value);
    }

    default void setTarget(MMTopicShape value) {
        Stub.set(this, "targetTopic", value);
    }

    default void setPath(Curve value) {
        Stub.set(this, "line", value);
    }

    class Impl extends Stub.Obj implements MMLinkEdge {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
