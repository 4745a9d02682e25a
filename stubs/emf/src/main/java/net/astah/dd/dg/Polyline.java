// Stand-in for the maker's dg.Polyline: a polyline, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.Point;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface Polyline extends MarkedElement {
    default EList<Point> getPoints() {
        return Stub.get(this, "points");
    }

    class Impl extends Stub.Obj implements Polyline {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
