// Stand-in for the maker's jmodel.PseudoStatePresentation: a pseudo state, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface PseudoStatePresentation extends StateVertexPresentation {

    class Impl extends Stub.Obj implements PseudoStatePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
