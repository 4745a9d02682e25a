// Stand-in for the maker's jmodel.JoinPresentation: a join of a state machine, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface JoinPresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements JoinPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
