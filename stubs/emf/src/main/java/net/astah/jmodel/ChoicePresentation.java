// Stand-in for the maker's jmodel.ChoicePresentation: a choice, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ChoicePresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements ChoicePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
