// Stand-in for the maker's jmodel.JomtPresentation: a located presentation, written from how the importer calls it.
package net.astah.jmodel;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Offset;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Pos2d;
import net.astah.golf.geom2D.Vec2d;

import org.eclipse.emf.ecore.EClass;

public interface JomtPresentation extends Presentation {
    default void setContainer(PresentationContainer value) { Stub.set(this, "container", value); }
    default void setLocation(Point value) { Stub.set(this, "location", value); }
    default void setLocalMovement(Offset value) { Stub.set(this, "localMovement", value); }
    default void setLocation(Pos2d location) { setLocation(Geometry.point(location)); }
    default void setLocalMovement(Vec2d movement) { setLocalMovement(movement == null ? null : new Offset(movement.x(), movement.y())); }
    default void setDepth(double depth) { Stub.set(this, "depth", (int) depth); }
    default void setNotationType(int value) { Stub.set(this, "notationType", value); }
    default void setConstraintVisibility(boolean value) { Stub.set(this, "constraintVisibility", value); }
    default void setGroup(JomtPresentation value) { Stub.set(this, "group", value); }

    class Impl extends Stub.Obj implements JomtPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
