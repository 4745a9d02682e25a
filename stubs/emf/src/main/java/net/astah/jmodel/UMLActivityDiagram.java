// Stand-in for the maker's jmodel.UMLActivityDiagram: an activity diagram, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Activity;

public interface UMLActivityDiagram extends UMLDiagram {
    default void setActivity(Activity value) { Stub.set(this, "activity", value); }

    class Impl extends Stub.Obj implements UMLActivityDiagram {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
