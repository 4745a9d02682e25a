// Stand-in for the maker's jmodel.JunctionPointPresentation: a junction point, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface JunctionPointPresentation extends PseudoStatePresentation {

    class Impl extends Stub.Obj implements JunctionPointPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
