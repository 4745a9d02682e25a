// Stand-in for the maker's jmodel.ClassifierPresentation: a classifier box, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Feature;

public interface ClassifierPresentation extends LabelPresentation {
    default EList<Feature> getInvisibleFeatures() { return Stub.get(this, "invisibleFeatures"); }
    default void setActive(boolean value) { Stub.set(this, "active", value); }
    default void setAllAttributeVisibility(boolean value) { Stub.set(this, "allAttributeVisibility", value); }
    default void setAllOperationVisibility(boolean value) { Stub.set(this, "allOperationVisibility", value); }
    default void setAttributeConstraintVisibility(boolean value) { Stub.set(this, "attributeConstraintVisibility", value); }
    default void setAttributeInitValueVisibility(boolean value) { Stub.set(this, "attributeInitValueVisibility", value); }
    default void setAttributeStereotypeVisibility(boolean value) { Stub.set(this, "attributeStereotypeVisibility", value); }
    default void setAttributeTypeVisibility(boolean value) { Stub.set(this, "attributeTypeVisibility", value); }
    default void setBoundClassTemplateParameterNameVisibility(boolean value) { Stub.set(this, "boundClassTemplateParameterNameVisibility", value); }
    default void setBoundClassTemplateParameterVisibility(boolean value) { Stub.set(this, "boundClassTemplateParameterVisibility", value); }
    default void setClassNameItalic(boolean value) { Stub.set(this, "classNameItalic", value); }
    default void setClassType(int value) { Stub.set(this, "classType", value); }
    default void setInterfaceType(int value) { Stub.set(this, "interfaceType", value); }
    default void setOperationConstraintVisibility(boolean value) { Stub.set(this, "operationConstraintVisibility", value); }
    default void setOperationStereotypeVisibility(boolean value) { Stub.set(this, "operationStereotypeVisibility", value); }
    default void setParameterTypeVisibility(boolean value) { Stub.set(this, "parameterTypeVisibility", value); }
    default void setParameterVisibility(boolean value) { Stub.set(this, "parameterVisibility", value); }
    default void setPathVisibility(boolean value) { Stub.set(this, "pathVisibility", value); }
    default void setReturnTypeVisibility(boolean value) { Stub.set(this, "returnTypeVisibility", value); }
    default void setTemplateParameterMultiline(boolean value) { Stub.set(this, "templateParameterMultiline", value); }
    default void setTemplateParameterVisibility(boolean value) { Stub.set(this, "templateParameterVisibility", value); }
    default void setVisibilityKindVisibility(boolean value) { Stub.set(this, "visibilityKindVisibility", value); }
    /** Drops the stored size, so that the box is sized anew. */
    default void resetSize() { eUnset(eClass().getEStructuralFeature("width")); eUnset(eClass().getEStructuralFeature("height")); }
    /** Sizes the box anew when it resizes automatically. */
    default void refreshLayout() { if (Boolean.TRUE.equals(Stub.get(this, "autoResize"))) { resetSize(); } }

    class Impl extends Stub.Obj implements ClassifierPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
