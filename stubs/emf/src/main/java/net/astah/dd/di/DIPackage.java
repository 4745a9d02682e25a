// Stand-in for the maker's DIPackage: the diagram-interchange metamodel built in code, keeping the IDs the importer switches on, written from how the importer calls it.
package net.astah.dd.di;

import net.astah.dd.dc.DCPackage;
import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface DIPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/dd/di";

    DIPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass DIAGRAM_ELEMENT = Stub.cls(eINSTANCE, "DiagramElement");
        EReference DIAGRAM_ELEMENT__STYLE = Stub.feature(DIAGRAM_ELEMENT, "style");
        EClass STYLE = Stub.cls(eINSTANCE, "Style");
        EClass SHAPE = Stub.cls(eINSTANCE, "Shape");
        EClass EDGE = Stub.cls(eINSTANCE, "Edge");
        EClass DIAGRAM = Stub.cls(eINSTANCE, "Diagram");
        EAttribute DIAGRAM__NAME = Stub.feature(DIAGRAM, "name");
    }

    class Impl extends EPackageImpl implements DIPackage {
        static DIPackage init() {
            Impl p = new Impl();
            Stub.Factory f = new Stub.Factory();
            Stub.pkg(p, "di", eNS_URI, "di", f);
            Stub.define(p, """
                    0 DiagramElement : ecore.EModelElement | 3@ownedElements:DiagramElement*+ 4@style:Style+ _6
                    1 Style
                    4 Shape : DiagramElement | 6@bounds:dc.Bounds+
                    3 Diagram : Shape | 7@name:EString _10
                    2 Edge : DiagramElement | 6@source:DiagramElement 7@target:DiagramElement 8@waypoints:dc.Point*+
                    """, DCPackage.eINSTANCE);
            Stub.seal(p);
            Stub.check(p, 0, 4, 2, 8, 3, 7, 4, 6);
            return p;
        }
    }
}
