// Stand-in for the maker's jmodel.ExtendPresentation: an extend path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ExtendPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements ExtendPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
