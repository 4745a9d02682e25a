// Stand-in for the maker's NotationPackage: the notation metamodel built in code, keeping the IDs the importer switches on, written from how the importer calls it.
package net.astah.notation;

import net.astah.dd.dc.DCPackage;
import net.astah.dd.dg.DGPackage;
import net.astah.dd.di.DIPackage;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface NotationPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/notation";

    NotationPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass DIAGRAM_ELEMENT = Stub.cls(eINSTANCE, "DiagramElement");
        EReference DIAGRAM_ELEMENT__REFERENCES = Stub.feature(DIAGRAM_ELEMENT, "references");
        EClass SHAPE = Stub.cls(eINSTANCE, "Shape");
        EClass EDGE = Stub.cls(eINSTANCE, "Edge");
        EClass IMAGE = Stub.cls(eINSTANCE, "Image");
        /** The image data: the reference the importer fills from the encoded image URI (feature (11,11)). */
        EReference IMAGE__CONTENT = Stub.feature(IMAGE, "content");
        /** An image's style is the DI style of every diagram element. */
        EReference IMAGE__STYLE = DIPackage.Literals.DIAGRAM_ELEMENT__STYLE;
        EClass GRAPHICAL_SHAPE = Stub.cls(eINSTANCE, "GraphicalShape");
        EClass STYLE = Stub.cls(eINSTANCE, "Style");
        EClass LOCATION = Stub.cls(eINSTANCE, "Location");
        EClass SIZE = Stub.cls(eINSTANCE, "Size");
        EClass RATIO_ANCHOR = Stub.cls(eINSTANCE, "RatioAnchor");
        EClass STRAIGHT_LINE = Stub.cls(eINSTANCE, "StraightLine");
        EReference STRAIGHT_LINE__POINTS = Stub.feature(STRAIGHT_LINE, "points");
        EClass RIGHT_ANGLE_LINE = Stub.cls(eINSTANCE, "RightAngleLine");
        EReference RIGHT_ANGLE_LINE__POINTS = Stub.feature(RIGHT_ANGLE_LINE, "points");
        EClass CURVE_LINE = Stub.cls(eINSTANCE, "CurveLine");
        EReference CURVE_LINE__POINTS = Stub.feature(CURVE_LINE, "points");
        EClass RIGHT_ANGLE_CURVE_LINE = Stub.cls(eINSTANCE, "RightAngleCurveLine");
        EReference RIGHT_ANGLE_CURVE_LINE__POINTS = Stub.feature(RIGHT_ANGLE_CURVE_LINE, "points");
    }

    class Impl extends EPackageImpl implements NotationPackage {
        static NotationPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) NotationFactory.eINSTANCE;
            Stub.pkg(p, "notation", eNS_URI, "notation", f);
            Stub.define(p, """
                    0 DiagramElement : di.DiagramElement | 6@references:EObject*
                    2 Shape : DiagramElement di.Shape | 8@visible:EBoolean 9@location:LocationConstraint+ 10@size:SizeConstraint+
                    5 Edge : DiagramElement di.Edge | 10@sourceAnchor:AnchorConstraint+ 11@targetAnchor:AnchorConstraint+ \
                    12@line:LineConstraint+
                    11 Image : Shape | 11@content:EObject path:EString
                    12 GraphicalShape : Shape | 11@graphic:dg.GraphicalElement+
                    1 Style : di.Style dg.Style
                    3 LocationConstraint
                    4 Location : LocationConstraint | x:EDouble y:EDouble
                    6 SizeConstraint
                    7 Size : SizeConstraint | width:EDouble height:EDouble
                    8 AnchorConstraint
                    9 RatioAnchor : AnchorConstraint | x:EDouble y:EDouble
                    10 LineConstraint
                    13 StraightLine : LineConstraint | points:dc.Point*+
                    14 RightAngleLine : LineConstraint | points:dc.Point*+
                    15 CurveLine : LineConstraint | points:dc.Point*+
                    16 RightAngleCurveLine : LineConstraint | points:dc.Point*+
                    """, DIPackage.eINSTANCE, DGPackage.eINSTANCE, DCPackage.eINSTANCE);
            f.typed(Stub.cls(p, "DiagramElement"), DiagramElement.Impl::new).typed(Stub.cls(p, "Shape"), Shape.Impl::new)
                    .typed(Stub.cls(p, "Edge"), Edge.Impl::new).typed(Stub.cls(p, "Image"), Image.Impl::new).typed(Stub.cls(p, "GraphicalShape"), GraphicalShape.Impl::new)
                    .typed(Stub.cls(p, "Style"), Style.Impl::new).typed(Stub.cls(p, "Location"), Location.Impl::new)
                    .typed(Stub.cls(p, "Size"), Size.Impl::new).typed(Stub.cls(p, "RatioAnchor"), RatioAnchor.Impl::new)
                    .typed(Stub.cls(p, "LineConstraint"), LineConstraint.Impl::new)
                    .typed(Stub.cls(p, "StraightLine"), Line.Impl::new).typed(Stub.cls(p, "CurveLine"), Curve.Impl::new);
            Stub.seal(p);
            Stub.check(p, 0, 6, 2, 8, 2, 9, 2, 10, 5, 10, 5, 11, 5, 12, 11, 11, 12, 11);
            return p;
        }
    }
}
