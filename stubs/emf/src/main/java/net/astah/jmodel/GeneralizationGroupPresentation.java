// Stand-in for the maker's jmodel.GeneralizationGroupPresentation: a group of generalization paths, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface GeneralizationGroupPresentation extends JomtPresentation {
    default void setBundledDirection(int value) { Stub.set(this, "bundledDirection", value); }
    default void setSourceEndX(double value) { Stub.set(this, "sourceEndX", value); }
    default void setSourceEndY(double value) { Stub.set(this, "sourceEndY", value); }

    class Impl extends Stub.Obj implements GeneralizationGroupPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
