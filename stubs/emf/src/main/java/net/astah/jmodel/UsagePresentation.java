// Stand-in for the maker's jmodel.UsagePresentation: a usage path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface UsagePresentation extends BinaryRelationPresentation {

    class Impl extends Stub.Obj implements UsagePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
