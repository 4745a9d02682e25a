// Stand-in for the maker's jmodel.PolyLinePresentation: a line through points, written from how the importer calls it.
package net.astah.jmodel;

import java.util.List;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Pos2d;

import org.eclipse.emf.ecore.EClass;

public interface PolyLinePresentation extends LinePresentation {
    /** The bend points; positions added as Pos2d are kept as points. */
    default List<Object> getPoints() { return Geometry.points(Stub.get(this, "points")); }

    class Impl extends Stub.Obj implements PolyLinePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
