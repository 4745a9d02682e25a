/*
 * Looks up the UML primitive types by name in the standard primitive types library, which is
 * loaded into the given resource set when first needed. Each public getter passes a fixed name to
 * getType, and getDefaultType gives String for values that declare no type.
 */
package app.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Obtains the UML primitive types from the UML primitive types library of a resource set.
 */
public final class PrimitiveTypeFactory {

    private PrimitiveTypeFactory() {
    }

    public static PrimitiveType booleanType(ResourceSet resourceSet) {
        return getType(resourceSet, "Boolean");
    }

    public static PrimitiveType integerType(ResourceSet resourceSet) {
        return getType(resourceSet, "Integer");
    }

    public static PrimitiveType realType(ResourceSet resourceSet) {
        return getType(resourceSet, "Real");
    }

    public static PrimitiveType stringType(ResourceSet resourceSet) {
        return getType(resourceSet, "String");
    }

    /**
     * @return the type of values without a declared type, i.e. String.
     */
    public static PrimitiveType getDefaultType(ResourceSet resourceSet) {
        return stringType(resourceSet);
    }

    private static PrimitiveType getType(ResourceSet resourceSet, String name) {
        // Load on demand is set, so a later call finds this resource already in the set instead of
        // loading it again.
        Resource library = resourceSet.getResource(URI.createURI(UMLResource.UML_PRIMITIVE_TYPES_LIBRARY_URI), true);
        // The first Package among the library's contents is the one searched.
        org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) EcoreUtil
                .getObjectByType(library.getContents(), UMLPackage.Literals.PACKAGE);
        // Null if the package owns no type of that name.
        return (PrimitiveType) pkg.getOwnedType(name);
    }
}
