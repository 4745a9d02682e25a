// Stand-in for the maker's jmodel.InitialStatePresentation: an initial state, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface InitialStatePresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements InitialStatePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
