// Stand-in for the maker's dg.MarkedElement: an element with start and end markers, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.emf.stub.Stub;

public interface MarkedElement extends GraphicalElement {
    default Marker getStartMarker() {
        return Stub.get(this, "startMarker");
    }

    default void setStartMarker(Marker value) {
        Stub.set(this, "startMarker", value);
    }

    default Marker getEndMarker() {
        return Stub.get(this, "endMarker");
    }

    default void setEndMarker(Marker value) {
        Stub.set(this, "endMarker", value);
    }
}
