// Stand-in for the maker's model-extension metamodel: preferences, hyperlinks and mini icons built in code, written from how the importer calls them.
package net.astah.model.extension;

import net.astah.emf.stub.Stub;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public interface ExtensionPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/model/extension";

    ExtensionPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass PREFERENCES = Stub.cls(eINSTANCE, "Preferences");
        EClass HYPERLINK = Stub.cls(eINSTANCE, "Hyperlink");
        EClass MINI_ICON = Stub.cls(eINSTANCE, "MiniIcon");
    }

    class Impl extends EPackageImpl implements ExtensionPackage {
        static ExtensionPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) ExtensionFactory.eINSTANCE;
            Stub.pkg(p, "extension", eNS_URI, "ext", f);
            Stub.define(p, """
                    0 Preferences | values:EStringToStringMapEntry*+
                    1 Hyperlink | uri:EString target:EObject comment:EString
                    2 MiniIcon | path:EString
                    """);
            f.typed(Stub.cls(p, "Preferences"), Preferences.Impl::new).typed(Stub.cls(p, "Hyperlink"), Hyperlink.Impl::new)
                    .typed(Stub.cls(p, "MiniIcon"), MiniIcon.Impl::new);
            return Stub.seal(p);
        }
    }
}
