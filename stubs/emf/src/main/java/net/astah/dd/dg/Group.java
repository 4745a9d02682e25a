// Stand-in for the maker's dg.Group: a group of graphical elements, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface Group extends GraphicalElement {
    default EList<GraphicalElement> getMembers() {
        return Stub.get(this, "members");
    }

    class Impl extends Stub.Obj implements Group {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
