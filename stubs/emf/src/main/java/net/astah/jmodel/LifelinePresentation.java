// Stand-in for the maker's jmodel.LifelinePresentation: a lifeline, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Lifeline;

public interface LifelinePresentation extends ObjectPresentation {
    default Lifeline getLifeline() { return getModelObject() instanceof Lifeline l ? l : null; }
    default void setLifelineLength(double value) { Stub.set(this, "lifelineLength", value); }

    class Impl extends Stub.Obj implements LifelinePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
