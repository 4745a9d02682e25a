// Stand-in for the maker's di.DiagramElement: an element of a diagram, written from how the importer calls it.
package net.astah.dd.di;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;

public interface DiagramElement extends EModelElement {
    default Style getStyle() {
        return Stub.get(this, "style");
    }

    default void setStyle(Style value) {
        Stub.set(this, "style", value);
    }

    default EList<DiagramElement> getOwnedElements() {
        return Stub.get(this, "ownedElements");
    }
}
