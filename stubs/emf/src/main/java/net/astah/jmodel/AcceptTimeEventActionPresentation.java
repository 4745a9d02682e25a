// Stand-in for the maker's jmodel.AcceptTimeEventActionPresentation: an accept time event action, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface AcceptTimeEventActionPresentation extends ActionPresentation {

    class Impl extends Stub.Obj implements AcceptTimeEventActionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
