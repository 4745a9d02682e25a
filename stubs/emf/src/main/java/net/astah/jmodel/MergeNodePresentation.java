// Stand-in for the maker's jmodel.MergeNodePresentation: a merge node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface MergeNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements MergeNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
