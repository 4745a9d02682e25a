// Stand-in for the maker's jmodel.StateInvariantPresentation: a state invariant, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface StateInvariantPresentation extends LabelPresentation, InteractionFragmentPresentation {

    class Impl extends Stub.Obj implements StateInvariantPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
