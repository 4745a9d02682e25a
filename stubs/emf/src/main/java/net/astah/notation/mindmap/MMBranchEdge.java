// Stand-in for the maker's mindmap.MMBranchEdge: the edge from a topic to a child topic, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Vector2D;
import net.astah.notation.AnchorConstraint;
import net.astah.notation.Edge;
import net.astah.notation.Line;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface MMBranchEdge extends MMDiagramElement, Edge {
    default EList<MMLabel> getLabels() {
        return Stub.get(this, "labels");
    }

    default void setSourceEnd(AnchorConstraint value) {
        Stub.set(this, "sourceAnchor", value);
    }

    default void setTargetEnd(AnchorConstraint value) {
        Stub.set(this, "targetAnchor", value);
    }

    default MMTopicShape getParentTopic() {
        return Stub.get(this, "parentTopic");
    }

    default void setParentTopic(MMTopicShape value) {
        Stub.set(this, "parentTopic", value);
    }

    default MMTopicShape getChildTopic() {
        return Stub.get(this, "childTopic");
    }

    default void setChildTopic(MMTopicShape value) {
        Stub.set(this, "childTopic", value);
    }

    default Vector2D getTargetInclination() {
        return Stub.get(this, "targetInclination");
    }

    default void setTargetInclination(Vector2D value) {
        Stub.set(this, "targetInclination", value);
    }

    default Vector2D getSourceInclination() {
        return Stub.get(this, "sourceInclination");
    }

    default void setSourceInclination(Vector2D value) {
        Stub.set(this, "sourceInclination", value);
    }

    default void setPath(Line value) {
        Stub.set(this, "line", value);
    }

    class Impl extends Stub.Obj implements MMBranchEdge {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
