// Stand-in for the maker's CopierMap: the table of source objects to converted EObjects, written from how the importer calls it.
package net.astah.emf.common.ecore;

import java.util.Map;

/** A table of source objects to their converted objects ({@code null} marks a skipped source). */
public interface CopierMap extends Map<Object, Object> {
}
