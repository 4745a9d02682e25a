// Stand-in for the maker's MMNotationPackage: the mind-map notation metamodel built in code, keeping the IDs the importer switches on, written from how the importer calls it.
package net.astah.notation.mindmap;

import net.astah.dd.dc.DCPackage;
import net.astah.dd.di.DIPackage;
import net.astah.emf.stub.Stub;
import net.astah.golf.model.ModelPackage;
import net.astah.notation.NotationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** Literals under both naming generations: MM_TOPIC = MM_TOPIC_SHAPE, MM_EDGE = MM_BRANCH_EDGE, ... */
public interface MMNotationPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/notation/mindmap";

    MMNotationPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass MM_DIAGRAM_ELEMENT = Stub.cls(eINSTANCE, "MMDiagramElement");
        EClass MM_DIAGRAM = Stub.cls(eINSTANCE, "MMDiagram");
        EClass MM_GRAPHICAL_SHAPE = Stub.cls(eINSTANCE, "MMGraphicalShape");
        EClass MM_SHAPE = MM_GRAPHICAL_SHAPE;
        EClass MM_LABEL = Stub.cls(eINSTANCE, "MMLabel");
        EClass MM_TOPIC_SHAPE = Stub.cls(eINSTANCE, "MMTopicShape");
        EClass MM_TOPIC = MM_TOPIC_SHAPE;
        EClass MM_BOUNDARY_SHAPE = Stub.cls(eINSTANCE, "MMBoundaryShape");
        EClass MM_BOUNDARY = MM_BOUNDARY_SHAPE;
        EClass MM_BRANCH_EDGE = Stub.cls(eINSTANCE, "MMBranchEdge");
        EClass MM_EDGE = MM_BRANCH_EDGE;
        EClass MM_LINK_EDGE = Stub.cls(eINSTANCE, "MMLinkEdge");
        EClass MM_LINK = MM_LINK_EDGE;
        EClass MM_IMAGE = Stub.cls(eINSTANCE, "MMImage");
    }

    class Impl extends EPackageImpl implements MMNotationPackage {
        static MMNotationPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) MMNotationFactory.eINSTANCE;
            Stub.pkg(p, "mindmap", eNS_URI, "mm", f);
            Stub.enumType(p, 0, MMOrientationKind.class);
            Stub.define(p, """
                    1 MMDiagramElement : notation.DiagramElement | 7@children:MMDiagramElement*+
                    3 MMDiagram : MMDiagramElement di.Diagram | 12@root:MMTopicShape 13@owner:EObject
                    2 MMGraphicalShape : MMDiagramElement notation.GraphicalShape
                    6 MMResizableShape : MMGraphicalShape | 13@autoResize:EBoolean
                    5 MMLabel : MMResizableShape | 14@text:EString
                    4 MMTopicShape : MMLabel | 15@boundary:MMBoundaryShape 22@icons:MMImage*+ 23@image:MMImage+ \
                    28@floatingTopic:EBoolean 29@orientation:MMOrientationKind 30@fixHorizontalPosition:EBoolean \
                    31@folded:EBoolean 33@topicIndex:EInt
                    7 MMBoundaryShape : MMGraphicalShape | 15@topic:MMTopicShape
                    10 MMConnection : MMDiagramElement notation.Edge | 14@labels:MMLabel*+ _17
                    8 MMBranchEdge : MMConnection | 17@parentTopic:MMTopicShape 18@targetInclination:golf.Vector2D \
                    19@sourceInclination:golf.Vector2D 20@childTopic:MMTopicShape
                    9 MMLinkEdge : MMConnection | 17@sourceTopic:MMTopicShape 20@targetTopic:MMTopicShape
                    11 MMImage : notation.Image
                    """, NotationPackage.eINSTANCE, DIPackage.eINSTANCE, DCPackage.eINSTANCE, ModelPackage.eINSTANCE);
            f.typed(Stub.cls(p, "MMDiagramElement"), MMDiagramElement.Impl::new).typed(Stub.cls(p, "MMDiagram"), MMDiagram.Impl::new)
                    .typed(Stub.cls(p, "MMGraphicalShape"), MMGraphicalShape.Impl::new).typed(Stub.cls(p, "MMLabel"), MMLabel.Impl::new)
                    .typed(Stub.cls(p, "MMResizableShape"), MMGraphicalShape.Impl::new)
                    .typed(Stub.cls(p, "MMTopicShape"), MMTopicShape.Impl::new)
                    .typed(Stub.cls(p, "MMBoundaryShape"), MMBoundaryShape.Impl::new)
                    .typed(Stub.cls(p, "MMBranchEdge"), MMBranchEdge.Impl::new).typed(Stub.cls(p, "MMLinkEdge"), MMLinkEdge.Impl::new)
                    .typed(Stub.cls(p, "MMImage"), MMImage.Impl::new);
            Stub.seal(p);
            Stub.check(p, 1, 7, 3, 12, 3, 13, 4, 15, 4, 22, 4, 23, 4, 28, 4, 29, 4, 30, 4, 31, 4, 33, 5, 14, 6, 13, 7, 15,
                    8, 17, 8, 18, 8, 19, 8, 20, 9, 17, 9, 20);
            return p;
        }
    }
}
