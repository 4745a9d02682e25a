// Stand-in for the maker's jmodel.ContainmentPresentation: a containment path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ContainmentPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements ContainmentPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
