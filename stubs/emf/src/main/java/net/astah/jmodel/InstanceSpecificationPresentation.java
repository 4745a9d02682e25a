// Stand-in for the maker's jmodel.InstanceSpecificationPresentation: an instance specification box, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface InstanceSpecificationPresentation extends InstancePresentation {
    default void setActive(boolean value) { Stub.set(this, "active", value); }
    default void setAllAttributeVisibility(boolean value) { Stub.set(this, "allAttributeVisibility", value); }
    default void setClassifierVisibility(boolean value) { Stub.set(this, "classifierVisibility", value); }
    default void setIconNotation(boolean value) { Stub.set(this, "iconNotation", value); }
    default void setNameVisibility(boolean value) { Stub.set(this, "nameVisibility", value); }
    default void setNoValueAttributeVisibility(boolean value) { Stub.set(this, "noValueAttributeVisibility", value); }
    default void setValueVisibility(boolean value) { Stub.set(this, "valueVisibility", value); }

    class Impl extends Stub.Obj implements InstanceSpecificationPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
