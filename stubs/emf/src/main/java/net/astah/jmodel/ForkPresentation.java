// Stand-in for the maker's jmodel.ForkPresentation: a fork of a state machine, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ForkPresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements ForkPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
