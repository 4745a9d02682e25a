// Stand-in for the maker's jmodel.ExecutionSpecificationPresentation: an execution specification, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ExecutionSpecificationPresentation extends SequenceMessageEndPresentation, InteractionFragmentPresentation {

    class Impl extends Stub.Obj implements ExecutionSpecificationPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
