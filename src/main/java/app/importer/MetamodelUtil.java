package app.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Obtains the UML metamodel and its metaclasses from a resource set.
 */
public final class MetamodelUtil {

    private MetamodelUtil() {
    }

    public static Model getMetamodel(ResourceSet resourceSet) {
        Resource resource = resourceSet.getResource(URI.createURI(UMLResource.UML_METAMODEL_URI), true);
        return (Model) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.MODEL);
    }

    /**
     * @return the metaclass of the given name, or {@code null}.
     */
    public static org.eclipse.uml2.uml.Class getMetaclass(ResourceSet resourceSet, String name) {
        return (org.eclipse.uml2.uml.Class) getMetamodel(resourceSet).getOwnedType(name,
                false, UMLPackage.Literals.CLASS, false);
    }
}
