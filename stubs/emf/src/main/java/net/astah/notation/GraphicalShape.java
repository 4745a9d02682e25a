// Stand-in for the maker's notation.GraphicalShape: a shape drawn by a dg graphical element, written from how the importer calls it.
package net.astah.notation;

import net.astah.dd.dg.GraphicalElement;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface GraphicalShape extends Shape {
    default GraphicalElement getGraphic() {
        return Stub.get(this, "graphic");
    }

    default void setGraphic(GraphicalElement value) {
        Stub.set(this, "graphic", value);
    }

    class Impl extends Stub.Obj implements GraphicalShape {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
