// Stand-in for the maker's jmodel.DeepHistoryPresentation: a deep history, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface DeepHistoryPresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements DeepHistoryPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
