// Stand-in for the maker's FacetSupport: finds facets and their contents, written from how the importer calls it.
package net.astah.project;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class FacetSupport {
    private FacetSupport() {
    }

    /** The contents of the facet that are instances of {@code type}. */
    public static <T> Iterator<T> iterator(Facet facet, Class<T> type) {
        return facet.getContents().stream().filter(type::isInstance).map(type::cast).iterator();
    }

    /** The facet of the project of the object's resource set that holds the object's root, or null. */
    public static Facet getFacet(EObject object) {
        EObject root = EcoreUtil.getRootContainer(object);
        Resource resource = root.eResource();
        Project project = resource != null && resource.getResourceSet() != null
                ? ProjectAccess.findProject(resource.getResourceSet()) : null;
        if (project != null) {
            for (Facet facet : project.getFacets()) {
                if (facet.getContents().contains(root)) {
                    return facet;
                }
            }
        }
        return null;
    }
}
