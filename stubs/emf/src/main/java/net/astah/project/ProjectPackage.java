// Stand-in for the maker's project metamodel: projects, facets, preferences and version histories built in code, written from how the importer calls them.
package net.astah.project;

import net.astah.emf.stub.Stub;
import net.astah.model.extension.ExtensionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.uml2.uml.UMLPackage;

public interface ProjectPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/project";

    ProjectPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass PROJECT = Stub.cls(eINSTANCE, "Project");
        EClass FACET = Stub.cls(eINSTANCE, "Facet");
        EClass VERSION_HISTORY = Stub.cls(eINSTANCE, "VersionHistory");
        EClass STYLE_PREFERENCES = Stub.cls(eINSTANCE, "StylePreferences");
    }

    class Impl extends EPackageImpl implements ProjectPackage {
        static ProjectPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) ProjectFactory.eINSTANCE;
            Stub.pkg(p, "project", eNS_URI, "project", f);
            Stub.define(p, """
                    0 PreferenceContainer | preferences:ext.Preferences+
                    1 ProjectElement : PreferenceContainer | stylePreferences:StylePreferences+
                    2 Project : ProjectElement | id:EString facets:Facet*+ versionHistories:VersionHistory*+
                    3 Facet : ProjectElement | nsURI:EString contents:EObject* profiles:uml.Profile* versionHistories:VersionHistory*+
                    4 VersionHistory | versionName:EString versionNumber:EInt date:EDate
                    5 StylePreferences | values:StyleEntry*+
                    6 StyleEntry | key:EString value:EObject+
                    """, ExtensionPackage.eINSTANCE, UMLPackage.eINSTANCE);
            // a map entry, so that StylePreferences.values is an EMap of names to styles
            Stub.cls(p, "StyleEntry").setInstanceClassName("java.util.Map$Entry");
            f.typed(Stub.cls(p, "Project"), Project.Impl::new).typed(Stub.cls(p, "Facet"), Facet.Impl::new)
                    .typed(Stub.cls(p, "VersionHistory"), VersionHistory.Impl::new)
                    .typed(Stub.cls(p, "StylePreferences"), StylePreferences.Impl::new)
                    .typed(Stub.cls(p, "StyleEntry"), DynamicEObjectImpl.BasicEMapEntry::new);
            return Stub.seal(p);
        }
    }
}
