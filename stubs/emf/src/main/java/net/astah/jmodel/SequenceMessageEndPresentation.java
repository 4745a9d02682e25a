// Stand-in for the maker's jmodel.SequenceMessageEndPresentation: an end of sequence messages on a lifeline, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface SequenceMessageEndPresentation extends RectPresentation {
    default void setDestruction(SequenceDestructionPresentation value) { Stub.set(this, "destruction", value); }
    default EObject getElement() { return getModelObject(); }
    /** The head label, created when missing. */
    default Presentation getHeadPresentation() { LabelPresentation l = Stub.get(this, "headPresentation"); if (l == null) { l = JmodelFactory.eINSTANCE.createLabelPresentation(); Stub.set(this, "headPresentation", l); } return l; }

    class Impl extends Stub.Obj implements SequenceMessageEndPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
