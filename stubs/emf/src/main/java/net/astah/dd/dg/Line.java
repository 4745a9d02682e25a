// Stand-in for the maker's dg.Line: a straight line, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.Point;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;

public interface Line extends MarkedElement {
    default Point getStart() {
        return Stub.get(this, "start");
    }

    default void setStart(Point value) {
        Stub.set(this, "start", value);
    }

    default Point getEnd() {
        return Stub.get(this, "end");
    }

    default void setEnd(Point value) {
        Stub.set(this, "end", value);
    }

    class Impl extends Stub.Obj implements Line {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
