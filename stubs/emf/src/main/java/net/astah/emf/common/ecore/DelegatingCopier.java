// Stand-in for the maker's DelegatingCopier: a step that records into a shared table, written from how the importer calls it.
package net.astah.emf.common.ecore;

/** A conversion step that also records its results in the table of a provider. */
public interface DelegatingCopier extends ConverterStep, CopierMap {

    void setDelegate(CopierMapProvider delegate);
}
