// Stand-in for the maker's jmodel.PathPresentation: a presentation drawn along points, written from how the importer calls it.
package net.astah.jmodel;

import java.util.List;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Pos2d;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface PathPresentation extends JomtPresentation {
    /** The bend points; positions added as Pos2d are kept as points. */
    default List<Object> getPoints() { return Geometry.points(Stub.get(this, "points")); }
    default EList<LabelPresentation> getStereotypeLabels() { return Stub.get(this, "stereotypeLabels"); }
    default void setNamePresentation(LabelPresentation value) { Stub.set(this, "namePresentation", value); }

    class Impl extends Stub.Obj implements PathPresentation {
        public Impl(EClass eClass) {
            super(eClass);
        }
    }
}
