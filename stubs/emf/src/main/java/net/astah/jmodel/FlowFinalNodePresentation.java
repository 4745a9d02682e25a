// Stand-in for the maker's jmodel.FlowFinalNodePresentation: a flow final node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface FlowFinalNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements FlowFinalNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
