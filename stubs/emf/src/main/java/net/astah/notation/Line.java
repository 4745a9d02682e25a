// Stand-in for the maker's notation.Line: a straight edge route, written from how the importer calls it.
package net.astah.notation;

import net.astah.dd.dc.Point;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface Line extends LineConstraint {
    default EList<Point> getPoints() {
        return Stub.get(this, "points");
    }

    default EList<Point> getControlPoints() {
        return Stub.get(this, "points");
    }

    class Impl extends Stub.Obj implements Line {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
