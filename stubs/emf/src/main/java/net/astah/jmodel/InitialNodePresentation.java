// Stand-in for the maker's jmodel.InitialNodePresentation: an initial node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface InitialNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements InitialNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
