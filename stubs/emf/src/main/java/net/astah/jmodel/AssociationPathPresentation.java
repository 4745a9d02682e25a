// Stand-in for the maker's jmodel.AssociationPathPresentation: the path of an association class, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface AssociationPathPresentation extends AssociationPresentation {

    class Impl extends Stub.Obj implements AssociationPathPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
