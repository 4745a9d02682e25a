// Stand-in for the maker's jmodel.LabelPresentation: a rectangle showing a label, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface LabelPresentation extends RectPresentation {
    default void setLabel(String value) { Stub.set(this, "label", value); }
    default void setVisibility(boolean value) { Stub.set(this, "visibility", value); }
    default void setAutoResize(boolean value) { Stub.set(this, "autoResize", value); }

    class Impl extends Stub.Obj implements LabelPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
