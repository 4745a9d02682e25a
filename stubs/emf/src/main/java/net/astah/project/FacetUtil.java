// Stand-in for the maker's FacetUtil: finds the facet of an object, written from how the importer calls it.
package net.astah.project;

import org.eclipse.emf.ecore.EObject;

/** Another name of {@link FacetSupport#getFacet}. */
public final class FacetUtil {
    private FacetUtil() {
    }

    public static Facet getFacet(EObject object) {
        return FacetSupport.getFacet(object);
    }
}
