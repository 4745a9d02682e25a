// Stand-in for the maker's jmodel.BinaryRelationPresentation: a path from a source to a target presentation, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Point;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface BinaryRelationPresentation extends PathPresentation {
    default JomtPresentation getSource() { return Stub.get(this, "source"); }
    default void setSource(JomtPresentation value) { Stub.set(this, "source", value); }
    default JomtPresentation getTarget() { return Stub.get(this, "target"); }
    default void setTarget(JomtPresentation value) { Stub.set(this, "target", value); }
    default void setSourceEnd(double x, double y) { Stub.set(this, "sourcePoint", new Point(x, y)); }
    default void setTargetEnd(double x, double y) { Stub.set(this, "targetPoint", new Point(x, y)); }
    default EList<LabelPresentation> getConstraintLabels() { return Stub.get(this, "constraintLabels"); }
    default void setRightAngleConstraint(boolean value) { Stub.set(this, "rightAngleConstraint", value); }
    default void setVisibility(boolean value) { Stub.set(this, "visibility", value); }

    class Impl extends Stub.Obj implements BinaryRelationPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
