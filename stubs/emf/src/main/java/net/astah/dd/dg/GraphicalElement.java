// Stand-in for the maker's dg.GraphicalElement: a graphical element with shared and local styles, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface GraphicalElement extends EObject {
    default EList<Style> getSharedStyle() {
        return Stub.get(this, "sharedStyle");
    }

    default EList<Style> getSharedStyles() {
        return Stub.get(this, "sharedStyle");
    }

    default EList<Style> getLocalStyle() {
        return Stub.get(this, "localStyle");
    }

    default EList<Style> getLocalStyles() {
        return Stub.get(this, "localStyle");
    }

    class Impl extends Stub.Obj implements GraphicalElement {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
