// Stand-in for the maker's jmodel.FinalStatePresentation: a final state, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface FinalStatePresentation extends StatePresentation {

    class Impl extends Stub.Obj implements FinalStatePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
