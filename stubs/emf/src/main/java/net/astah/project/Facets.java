// Stand-in for the maker's Facets: finds the facet of an object, written from how the importer calls it.
package net.astah.project;

import org.eclipse.emf.ecore.EObject;

/** Another name of {@link FacetSupport#getFacet}. */
public final class Facets {
    private Facets() {
    }

    public static Facet getFacet(EObject object) {
        return FacetSupport.getFacet(object);
    }
}
