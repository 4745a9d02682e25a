// Stand-in for the maker's golf ModelPackage: the StyledElement mixin and the geom2D value types built in code, written from how the importer calls it.
package net.astah.golf.model;

import net.astah.emf.stub.Stub;
import net.astah.golf.geom2D.Offset;
import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Pos2d;
import net.astah.golf.geom2D.Vec2d;
import net.astah.golf.geom2D.Vector2D;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface ModelPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/golf/model";

    ModelPackage eINSTANCE = Impl.init();

    interface Literals {
        /** Mixin without features marking the elements that carry a style. */
        EClass STYLED_ELEMENT = Stub.cls(eINSTANCE, "StyledElement");
    }

    class Impl extends EPackageImpl implements ModelPackage {
        static ModelPackage init() {
            Impl p = new Impl();
            Stub.pkg(p, "model", eNS_URI, "golf", new Stub.Factory());
            Stub.cls(p, 0, "StyledElement");
            Stub.dataType(p, 1, Point.class);
            Stub.dataType(p, 2, Offset.class);
            Stub.dataType(p, 3, Vector2D.class);
            Stub.dataType(p, 4, Pos2d.class);
            Stub.dataType(p, 5, Vec2d.class);
            return Stub.seal(p);
        }
    }
}
