// Stand-in for the maker's jmodel.ActionPresentation: an action, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ActionPresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements ActionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
