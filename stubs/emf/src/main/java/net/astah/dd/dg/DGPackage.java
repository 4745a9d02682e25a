// Stand-in for the maker's DGPackage: the diagram-graphics metamodel (shapes, styles, markers) built in code, written from how the importer calls it.
package net.astah.dd.dg;

import net.astah.dd.dc.DCPackage;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface DGPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/dd/dg";

    DGPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass GRAPHICAL_ELEMENT = Stub.cls(eINSTANCE, "GraphicalElement");
        EClass GROUP = Stub.cls(eINSTANCE, "Group");
        EClass MARKED_ELEMENT = Stub.cls(eINSTANCE, "MarkedElement");
        EClass MARKER = Stub.cls(eINSTANCE, "Marker");
        EClass LINE = Stub.cls(eINSTANCE, "Line");
        EClass POLYLINE = Stub.cls(eINSTANCE, "Polyline");
        EClass RECTANGLE = Stub.cls(eINSTANCE, "Rectangle");
        EClass ELLIPSE = Stub.cls(eINSTANCE, "Ellipse");
        EClass TEXT = Stub.cls(eINSTANCE, "Text");
        EClass IMAGE = Stub.cls(eINSTANCE, "Image");
        EClass STYLE = Stub.cls(eINSTANCE, "Style");
    }

    class Impl extends EPackageImpl implements DGPackage {
        static DGPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) DGFactory.eINSTANCE;
            Stub.pkg(p, "dg", eNS_URI, "dg", f);
            Stub.define(p, """
                    0 GraphicalElement | sharedStyle:Style* localStyle:Style*+
                    1 Group : GraphicalElement | members:GraphicalElement*+
                    2 MarkedElement : GraphicalElement | startMarker:Marker endMarker:Marker
                    3 Marker : Group
                    4 Line : MarkedElement | start:dc.Point+ end:dc.Point+
                    5 Polyline : MarkedElement | points:dc.Point*+
                    6 Rectangle : GraphicalElement | bounds:dc.Bounds+ cornerRadius:EDouble
                    7 Ellipse : GraphicalElement | center:dc.Point+ radii:dc.Dimension+
                    8 Text : GraphicalElement | bounds:dc.Bounds+ data:EString alignment:dc.AlignmentKind
                    9 Image : GraphicalElement | bounds:dc.Bounds+ source:EString
                    10 Style | fill:dc.Color+ fillOpacity:EDouble stroke:dc.Color+ strokeWidth:EDouble strokeOpacity:EDouble \
                    strokeDashLength:EDouble* fontSize:EDouble fontName:EString fontColor:dc.Color+ fontOpacity:EDouble \
                    fontItalic:EBoolean fontBold:EBoolean opacity:EDouble
                    """, DCPackage.eINSTANCE);
            f.typed(Stub.cls(p, "GraphicalElement"), GraphicalElement.Impl::new).typed(Stub.cls(p, "Group"), Group.Impl::new)
                    .typed(Stub.cls(p, "Marker"), Marker.Impl::new).typed(Stub.cls(p, "Line"), Line.Impl::new)
                    .typed(Stub.cls(p, "Polyline"), Polyline.Impl::new).typed(Stub.cls(p, "Rectangle"), Rectangle.Impl::new)
                    .typed(Stub.cls(p, "Ellipse"), Ellipse.Impl::new).typed(Stub.cls(p, "Text"), Text.Impl::new)
                    .typed(Stub.cls(p, "Image"), Image.Impl::new).typed(Stub.cls(p, "Style"), Style.Impl::new);
            return Stub.seal(p);
        }
    }
}
