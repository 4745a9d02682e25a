// Stand-in for the maker's jmodel.GeneralizationPresentation: a generalization path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface GeneralizationPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements GeneralizationPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
