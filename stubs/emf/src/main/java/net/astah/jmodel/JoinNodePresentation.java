// Stand-in for the maker's jmodel.JoinNodePresentation: a join node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface JoinNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements JoinNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
