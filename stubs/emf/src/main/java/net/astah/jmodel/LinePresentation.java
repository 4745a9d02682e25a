// Stand-in for the maker's jmodel.LinePresentation: a line, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Pos2d;

import org.eclipse.emf.ecore.EClass;

public interface LinePresentation extends JomtPresentation {
    default void setStartLocation(Pos2d location) { Stub.set(this, "startLocation", Geometry.point(location)); }
    default void setEndLocation(Pos2d location) { Stub.set(this, "endLocation", Geometry.point(location)); }
    default void setLineType(String value) { Stub.set(this, "lineType", value); }
    default void setStartArrow(String value) { Stub.set(this, "startArrow", value); }
    default void setEndArrow(String value) { Stub.set(this, "endArrow", value); }
    /** Places the line at the upper left of its end points. */
    default void updateBounds() { Point s = Stub.get(this, "startLocation"), e = Stub.get(this, "endLocation"); if (s != null && e != null) { setLocation(new Point(Math.min(s.x(), e.x()), Math.min(s.y(), e.y()))); } }

    class Impl extends Stub.Obj implements LinePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
