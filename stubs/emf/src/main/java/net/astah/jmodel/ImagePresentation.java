// Stand-in for the maker's jmodel.ImagePresentation: an image, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ImagePresentation extends LabelPresentation {
    default void setSource(String value) { Stub.set(this, "source", value); }

    class Impl extends Stub.Obj implements ImagePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
