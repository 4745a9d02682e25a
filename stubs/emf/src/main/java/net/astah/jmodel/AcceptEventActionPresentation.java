// Stand-in for the maker's jmodel.AcceptEventActionPresentation: an accept event action, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface AcceptEventActionPresentation extends ActionPresentation {

    class Impl extends Stub.Obj implements AcceptEventActionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
