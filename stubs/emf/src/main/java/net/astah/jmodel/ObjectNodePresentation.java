// Stand-in for the maker's jmodel.ObjectNodePresentation: an object node, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Point;

import org.eclipse.emf.ecore.EClass;

public interface ObjectNodePresentation extends LabelPresentation {
    default void setBaseVisibility(boolean value) { Stub.set(this, "baseVisibility", value); }
    default void setNameVisibility(boolean value) { Stub.set(this, "nameVisibility", value); }
    /** Moves the node onto the nearest border of its container. */
    default void updatePosition() {
        if (Stub.get(this, "container") instanceof RectPresentation c && Stub.get(c, "location") instanceof Point o && Stub.get(this, "location") instanceof Point p) {
            double w = Stub.get(c, "width"), h = Stub.get(c, "height");
            double x = Math.max(o.x(), Math.min(p.x(), o.x() + w)), y = Math.max(o.y(), Math.min(p.y(), o.y() + h));
            double l = x - o.x(), r = o.x() + w - x, t = y - o.y(), b = o.y() + h - y, m = Math.min(Math.min(l, r), Math.min(t, b));
            setLocation(new Point(m == l ? o.x() : m == r ? o.x() + w : x, m == t ? o.y() : m == b ? o.y() + h : y));
        }
    }

    class Impl extends Stub.Obj implements ObjectNodePresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
