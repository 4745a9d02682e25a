// Stand-in for the maker's ElementMapProvider: gives access to a shared element map, written from how the importer calls it.
package net.astah.emf.common.ecore;

/** Provides the element map shared by several steps. */
public interface ElementMapProvider {

    ElementMap getElementMap();
}
