// Stand-in for the maker's jmodel.ActivityPartitionPresentation: an activity partition (swimlane), written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ActivityPartitionPresentation extends LabelPresentation {
    default void setHorizontal(boolean value) { Stub.set(this, "horizontal", value); }
    default void setNameBlockHeight(double value) { Stub.set(this, "nameBlockHeight", value); }
    default void setNextLane(ActivityPartitionPresentation value) { Stub.set(this, "nextLane", value); }
    default void setPreviousLane(ActivityPartitionPresentation value) { Stub.set(this, "previousLane", value); }

    class Impl extends Stub.Obj implements ActivityPartitionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
