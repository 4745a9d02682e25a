// Stand-in for the maker's jmodel.FramePresentation: the frame of a diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface FramePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements FramePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
