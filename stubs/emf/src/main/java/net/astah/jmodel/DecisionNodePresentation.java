// Stand-in for the maker's jmodel.DecisionNodePresentation: a decision node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface DecisionNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements DecisionNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
