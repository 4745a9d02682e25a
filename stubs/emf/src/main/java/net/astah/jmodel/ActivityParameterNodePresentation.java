// Stand-in for the maker's jmodel.ActivityParameterNodePresentation: an activity parameter node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ActivityParameterNodePresentation extends ObjectNodePresentation {

    class Impl extends Stub.Obj implements ActivityParameterNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
