// Stand-in for the maker's jmodel.InteractionFragmentPresentation: a fragment covering lifelines, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface InteractionFragmentPresentation extends RectPresentation {
    default EList<LifelinePresentation> getCoveredLifelines() { return Stub.get(this, "coveredLifelines"); }

    class Impl extends Stub.Obj implements InteractionFragmentPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
