// Stand-in for the maker's di.Diagram: a diagram, written from how the importer calls it.
package net.astah.dd.di;

import net.astah.emf.stub.Stub;

public interface Diagram extends Shape {
    default String getName() {
        return Stub.get(this, "name");
    }

    default void setName(String value) {
        Stub.set(this, "name", value);
    }
}
