// Stand-in for the maker's jmodel.AssociationClassAnchorPresentation: the anchor of an association class, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface AssociationClassAnchorPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements AssociationClassAnchorPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
