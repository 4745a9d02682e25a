// Stand-in for the maker's NotationFactory: creates notation objects, written from how the importer calls it.
package net.astah.notation;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;

public interface NotationFactory extends EFactory {
    NotationFactory eINSTANCE = new Impl();

    default Style createStyle() {
        return (Style) create(NotationPackage.Literals.STYLE);
    }

    default Location createLocation() {
        return (Location) create(NotationPackage.Literals.LOCATION);
    }

    default Location createLocation(double x, double y) {
        Location l = createLocation();
        l.setX(x);
        l.setY(y);
        return l;
    }

    default Size createSize() {
        return (Size) create(NotationPackage.Literals.SIZE);
    }

    default Size createSize(double width, double height) {
        Size s = createSize();
        s.setWidth(width);
        s.setHeight(height);
        return s;
    }

    default RatioAnchor createRatioAnchor() {
        return (RatioAnchor) create(NotationPackage.Literals.RATIO_ANCHOR);
    }

    /** A ratio anchor at ({@code x}, {@code y}). */
    default RatioAnchor createAnchor(double x, double y) {
        RatioAnchor a = createRatioAnchor();
        a.setX(x);
        a.setY(y);
        return a;
    }

    /** A straight line route. */
    default Line createLine() {
        return (Line) create(NotationPackage.Literals.STRAIGHT_LINE);
    }

    /** A curved route. */
    default Curve createCurve() {
        return (Curve) create(NotationPackage.Literals.CURVE_LINE);
    }

    class Impl extends Stub.Factory implements NotationFactory {
    }
}
