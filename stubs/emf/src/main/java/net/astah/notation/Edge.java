// Stand-in for the maker's notation.Edge: a notation edge, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Edge extends DiagramElement, net.astah.dd.di.Edge {
    default AnchorConstraint getSourceAnchor() {
        return Stub.get(this, "sourceAnchor");
    }

    default void setSourceAnchor(AnchorConstraint value) {
        Stub.set(this, "sourceAnchor", value);
    }

    default AnchorConstraint getTargetAnchor() {
        return Stub.get(this, "targetAnchor");
    }

    default void setTargetAnchor(AnchorConstraint value) {
        Stub.set(this, "targetAnchor", value);
    }

    default LineConstraint getLine() {
        return Stub.get(this, "line");
    }

    default void setLine(LineConstraint value) {
        Stub.set(this, "line", value);
    }

    class Impl extends Stub.Obj implements Edge {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
