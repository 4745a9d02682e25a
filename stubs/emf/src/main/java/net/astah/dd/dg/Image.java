// Stand-in for the maker's dg.Image: an image, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.Bounds;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Image extends GraphicalElement {
    default Bounds getBounds() {
        return Stub.get(this, "bounds");
    }

    default void setBounds(Bounds value) {
        Stub.set(this, "bounds", value);
    }

    default String getSource() {
        return Stub.get(this, "source");
    }

    default void setSource(String value) {
        Stub.set(this, "source", value);
    }

    class Impl extends Stub.Obj implements Image {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
