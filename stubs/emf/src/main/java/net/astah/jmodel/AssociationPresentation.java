// Stand-in for the maker's jmodel.AssociationPresentation: an association path, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;

public interface AssociationPresentation extends BinaryRelationPresentation {
    default EList<LabelPresentation> getMultiplicityLabels() { return Stub.get(this, "multiplicityLabels"); }
    default EList<QualifierBoxPresentation> getQualifierBoxes() { return Stub.get(this, "qualifierBoxes"); }
    default EList<LabelPresentation> getRoleConstraintLabels() { return Stub.get(this, "roleConstraintLabels"); }
    default EList<LabelPresentation> getRoleLabels() { return Stub.get(this, "roleLabels"); }
    default void setMultiplicityVisibility(boolean value) { Stub.set(this, "multiplicityVisibility", value); }
    default void setNameDirectionReverse(boolean value) { Stub.set(this, "nameDirectionReverse", value); }
    default void setNameDirectionVisible(boolean value) { Stub.set(this, "nameDirectionVisible", value); }
    default void setRoleNameVisibility(boolean value) { Stub.set(this, "roleNameVisibility", value); }
    /** Creates the name label and, shown on the presentation's diagram, the qualifier boxes of both ends. */
    @Override
    default void refreshLabels() {
        getNameLabel();
        while (getQualifierBoxes().size() < 2) {
            QualifierBoxPresentation box = (QualifierBoxPresentation) EcoreUtil.create(JmodelPackage.Literals.QUALIFIER_BOX_PRESENTATION);
            if (getDiagram() != null) {
                getDiagram().getPresentations().add(box);
            }
            getQualifierBoxes().add(box);
        }
    }

    class Impl extends Stub.Obj implements AssociationPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
