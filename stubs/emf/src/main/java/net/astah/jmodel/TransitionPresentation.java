// Stand-in for the maker's jmodel.TransitionPresentation: a transition, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface TransitionPresentation extends BinaryRelationPresentation {
    /** The label showing the transition's trigger, guard and effect. */
    default LabelPresentation getTransitionLabel() { return getNameLabel(); }

    class Impl extends Stub.Obj implements TransitionPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
