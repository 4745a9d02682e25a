// Stand-in for the maker's jmodel.InstancePresentation: an instance box, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface InstancePresentation extends RectPresentation {
    default void setInstanceNameVisibility(boolean value) { Stub.set(this, "instanceNameVisibility", value); }
    default void setInstanceTypeVisibility(boolean value) { Stub.set(this, "instanceTypeVisibility", value); }

    class Impl extends Stub.Obj implements InstancePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
