// Stand-in for the maker's jmodel.CombinedFragmentPresentation: a combined fragment, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface CombinedFragmentPresentation extends LabelPresentation, InteractionFragmentPresentation {
    default EList<LabelPresentation> getGuardLabels() { return Stub.get(this, "guardLabels"); }
    default EList<Double> getOperandOffsets() { return Stub.get(this, "operandOffsets"); }

    class Impl extends Stub.Obj implements CombinedFragmentPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
