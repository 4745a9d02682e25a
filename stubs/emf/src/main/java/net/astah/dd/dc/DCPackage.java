// Stand-in for the maker's DCPackage: the diagram-common metamodel (points, bounds, colours) built in code, written from how the importer calls it.
package net.astah.dd.dc;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface DCPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/dd/dc";

    DCPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass POINT = Stub.cls(eINSTANCE, "Point");
        EClass DIMENSION = Stub.cls(eINSTANCE, "Dimension");
        EClass BOUNDS = Stub.cls(eINSTANCE, "Bounds");
        EClass COLOR = Stub.cls(eINSTANCE, "Color");
    }

    class Impl extends EPackageImpl implements DCPackage {
        static DCPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) DCFactory.eINSTANCE;
            Stub.pkg(p, "dc", eNS_URI, "dc", f);
            Stub.enumType(p, 0, AlignmentKind.class);
            Stub.define(p, """
                    1 Point | x:EDouble y:EDouble
                    2 Dimension | width:EDouble height:EDouble
                    3 Bounds : Dimension | x:EDouble y:EDouble
                    4 Color | red:EInt green:EInt blue:EInt
                    """);
            f.typed(Stub.cls(p, "Point"), Point.Impl::new).typed(Stub.cls(p, "Dimension"), Dimension.Impl::new)
                    .typed(Stub.cls(p, "Bounds"), Bounds.Impl::new).typed(Stub.cls(p, "Color"), Color.Impl::new);
            return Stub.seal(p);
        }
    }
}
