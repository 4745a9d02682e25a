// Stand-in for the maker's jmodel.DependencyPresentation: a dependency path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface DependencyPresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements DependencyPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
