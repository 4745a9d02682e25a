// Stand-in for the maker's jmodel.ObjectPresentation: an object box, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface ObjectPresentation extends LabelPresentation {
    default void setBaseVisibility(boolean value) { Stub.set(this, "baseVisibility", value); }
    default void setNameVisibility(boolean value) { Stub.set(this, "nameVisibility", value); }

    class Impl extends Stub.Obj implements ObjectPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
