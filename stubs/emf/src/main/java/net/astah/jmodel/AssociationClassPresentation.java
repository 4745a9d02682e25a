// Stand-in for the maker's jmodel.AssociationClassPresentation: the box of an association class, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface AssociationClassPresentation extends ClassifierPresentation {

    class Impl extends Stub.Obj implements AssociationClassPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
