// Stand-in for the maker's dc.Color: an RGB colour, written from how the importer calls it.
package net.astah.dd.dc;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface Color extends EObject {
    default int getRed() {
        return Stub.get(this, "red");
    }

    default void setRed(int red) {
        Stub.set(this, "red", red);
    }

    default int getGreen() {
        return Stub.get(this, "green");
    }

    default void setGreen(int green) {
        Stub.set(this, "green", green);
    }

    default int getBlue() {
        return Stub.get(this, "blue");
    }

    default void setBlue(int blue) {
        Stub.set(this, "blue", blue);
    }

    class Impl extends Stub.Obj implements Color {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
