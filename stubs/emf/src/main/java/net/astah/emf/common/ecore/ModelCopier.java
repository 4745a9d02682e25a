// Stand-in for the maker's ModelCopier: read access to the converted objects, written from how the importer calls it.
package net.astah.emf.common.ecore;

/** Looks up the converted object of a source object. */
public interface ModelCopier {

    Object get(Object source);
}
