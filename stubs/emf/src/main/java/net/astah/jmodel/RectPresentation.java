// Stand-in for the maker's jmodel.RectPresentation: a rectangular presentation, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface RectPresentation extends JomtPresentation, PresentationContainer {
    default void setWidth(double value) { Stub.set(this, "width", value); }
    default void setHeight(double value) { Stub.set(this, "height", value); }

    class Impl extends Stub.Obj implements RectPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
