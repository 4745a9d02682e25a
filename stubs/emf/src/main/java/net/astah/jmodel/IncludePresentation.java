// Stand-in for the maker's jmodel.IncludePresentation: an include path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface IncludePresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements IncludePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
