// Stand-in for the maker's jmodel.RealizationPresentation: a realization path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface RealizationPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements RealizationPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
