// Stand-in for the maker's di.Edge: a diagram element connecting two others, written from how the importer calls it.
package net.astah.dd.di;

import net.astah.dd.dc.Point;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;

public interface Edge extends DiagramElement {
    default DiagramElement getSource() {
        return Stub.get(this, "source");
    }

    default void setSource(DiagramElement value) {
        Stub.set(this, "source", value);
    }

    default DiagramElement getTarget() {
        return Stub.get(this, "target");
    }

    default void setTarget(DiagramElement value) {
        Stub.set(this, "target", value);
    }

    default EList<Point> getWaypoints() {
        return Stub.get(this, "waypoints");
    }
}
