// Stand-in for the maker's DGFactory: creates diagram-graphics objects, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EFactory;

public interface DGFactory extends EFactory {
    DGFactory eINSTANCE = new Impl();

    default Group createGroup() {
        return (Group) create(DGPackage.Literals.GROUP);
    }

    default Marker createMarker() {
        return (Marker) create(DGPackage.Literals.MARKER);
    }

    default Line createLine() {
        return (Line) create(DGPackage.Literals.LINE);
    }

    default Polyline createPolyline() {
        return (Polyline) create(DGPackage.Literals.POLYLINE);
    }

    default Rectangle createRectangle() {
        return (Rectangle) create(DGPackage.Literals.RECTANGLE);
    }

    default Ellipse createEllipse() {
        return (Ellipse) create(DGPackage.Literals.ELLIPSE);
    }

    default Text createText() {
        return (Text) create(DGPackage.Literals.TEXT);
    }

    default Image createImage() {
        return (Image) create(DGPackage.Literals.IMAGE);
    }

    default Style createStyle() {
        return (Style) create(DGPackage.Literals.STYLE);
    }

    class Impl extends Stub.Factory implements DGFactory {
    }
}
