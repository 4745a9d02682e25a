// Stand-in for the maker's jmodel.ShallowHistoryPresentation: a shallow history, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ShallowHistoryPresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements ShallowHistoryPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
