// Stand-in for the maker's jmodel.SubmachineStatePresentation: a submachine state, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface SubmachineStatePresentation extends StatePresentation {

    class Impl extends Stub.Obj implements SubmachineStatePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
