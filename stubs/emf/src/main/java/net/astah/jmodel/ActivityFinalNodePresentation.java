// Stand-in for the maker's jmodel.ActivityFinalNodePresentation: an activity final node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ActivityFinalNodePresentation extends LabelPresentation {

    class Impl extends Stub.Obj implements ActivityFinalNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
