// Stand-in for the maker's DCFactory: creates diagram-common values, written from how the importer calls it.
package net.astah.dd.dc;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;

public interface DCFactory extends EFactory {
    DCFactory eINSTANCE = new Impl();

    default Point createPoint() {
        return (Point) create(DCPackage.Literals.POINT);
    }

    default Point createPoint(double x, double y) {
        Point p = createPoint();
        p.setX(x);
        p.setY(y);
        return p;
    }

    default Dimension createDimension() {
        return (Dimension) create(DCPackage.Literals.DIMENSION);
    }

    default Dimension createDimension(double width, double height) {
        Dimension d = createDimension();
        d.setWidth(width);
        d.setHeight(height);
        return d;
    }

    default Bounds createBounds() {
        return (Bounds) create(DCPackage.Literals.BOUNDS);
    }

    default Bounds createBounds(double x, double y, double width, double height) {
        Bounds b = createBounds();
        b.setX(x);
        b.setY(y);
        b.setWidth(width);
        b.setHeight(height);
        return b;
    }

    default Bounds copyBounds(Bounds bounds) {
        return EcoreUtil.copy(bounds);
    }

    default Color createColor() {
        return (Color) create(DCPackage.Literals.COLOR);
    }

    default Color createColor(int red, int green, int blue) {
        Color c = createColor();
        c.setRed(red);
        c.setGreen(green);
        c.setBlue(blue);
        return c;
    }

    class Impl extends Stub.Factory implements DCFactory {
    }
}
