// Stand-in for the maker's jmodel.ForkNodePresentation: a fork node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ForkNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements ForkNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
