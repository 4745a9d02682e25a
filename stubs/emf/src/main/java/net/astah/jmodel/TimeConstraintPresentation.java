// Stand-in for the maker's jmodel.TimeConstraintPresentation: a time constraint, written from how the importer calls it.
package net.astah.jmodel;

import java.util.Objects;
import java.util.stream.Stream;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Point;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface TimeConstraintPresentation extends JomtPresentation {
    default void setMessage(SequenceMessagePresentation value) { Stub.set(this, "message", value); }
    default void setNamePresentation(LabelPresentation value) { Stub.set(this, "namePresentation", value); }
    /** Replaces the anchor points with the given ones. */
    default void setAnchors(Point source, Point target) { EList<Point> points = Stub.get(this, "points"); points.clear(); Stream.of(source, target).filter(Objects::nonNull).forEach(points::add); }

    class Impl extends Stub.Obj implements TimeConstraintPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
