// Stand-in for the maker's jmodel.ActivityEdgePresentation: an activity edge, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ActivityEdgePresentation extends BinaryRelationPresentation {
    default void setWeightPresentation(LabelPresentation value) { Stub.set(this, "weightPresentation", value); }

    class Impl extends Stub.Obj implements ActivityEdgePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
