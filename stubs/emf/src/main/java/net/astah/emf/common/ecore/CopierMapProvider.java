// Stand-in for the maker's CopierMapProvider: gives access to a shared conversion table, written from how the importer calls it.
package net.astah.emf.common.ecore;

/** Provides the conversion table shared by several steps. */
public interface CopierMapProvider {

    CopierMap getCopierMap();
}
