// Stand-in for the maker's dg.Text: a text, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.AlignmentKind;
import net.astah.dd.dc.Bounds;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Text extends GraphicalElement {
    default Bounds getBounds() {
        return Stub.get(this, "bounds");
    }

    default void setBounds(Bounds value) {
        Stub.set(this, "bounds", value);
    }

    default String getData() {
        return Stub.get(this, "data");
    }

    default void setData(String value) {
        Stub.set(this, "data", value);
    }

    default AlignmentKind getAlignment() {
        return Stub.get(this, "alignment");
    }

    default void setAlignment(AlignmentKind value) {
        Stub.set(this, "alignment", value);
    }

    class Impl extends Stub.Obj implements Text {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
