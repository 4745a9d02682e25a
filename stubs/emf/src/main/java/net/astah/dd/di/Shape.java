// Stand-in for the maker's di.Shape: a diagram element with bounds, written from how the importer calls it.
package net.astah.dd.di;

import net.astah.dd.dc.Bounds;
import net.astah.emf.stub.Stub;

public interface Shape extends DiagramElement {
    default Bounds getBounds() {
        return Stub.get(this, "bounds");
    }

    default void setBounds(Bounds value) {
        Stub.set(this, "bounds", value);
    }
}
