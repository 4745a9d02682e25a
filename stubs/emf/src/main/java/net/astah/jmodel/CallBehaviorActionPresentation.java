// Stand-in for the maker's jmodel.CallBehaviorActionPresentation: a call behaviour action, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface CallBehaviorActionPresentation extends ActionPresentation {

    class Impl extends Stub.Obj implements CallBehaviorActionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
