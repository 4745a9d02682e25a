/*
 * Loads the UML Standard profile into the given resource set when first needed and returns the
 * first Profile among that resource's contents. A later call reuses the resource already in the
 * set.
 */
package app.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Obtains the (defined) UML standard profile of a resource set.
 */
public final class StandardProfiles {

    private StandardProfiles() {
    }

    public static Profile getProfile(ResourceSet resourceSet) {
        Resource resource = resourceSet.getResource(URI.createURI(UMLResource.STANDARD_PROFILE_URI), true);
        return (Profile) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PROFILE);
    }
}
