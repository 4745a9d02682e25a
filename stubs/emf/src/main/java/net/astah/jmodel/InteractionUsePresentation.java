// Stand-in for the maker's jmodel.InteractionUsePresentation: an interaction use, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface InteractionUsePresentation extends LabelPresentation, InteractionFragmentPresentation {

    class Impl extends Stub.Obj implements InteractionUsePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
