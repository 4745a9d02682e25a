// Stand-in for the maker's jmodel.InstanceSpecificationLinkPresentation: a link between instance specifications, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface InstanceSpecificationLinkPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements InstanceSpecificationLinkPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
