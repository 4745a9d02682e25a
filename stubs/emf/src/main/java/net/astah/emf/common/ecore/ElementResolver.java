// Stand-in for the maker's ElementResolver: resolves a source object to its converted EObject, written from how the importer calls it.
package net.astah.emf.common.ecore;

import org.eclipse.emf.ecore.EObject;

/** Resolves source objects to converted objects. */
public interface ElementResolver {

    /** The converted object of the source, converting it if needed; {@code null} if it cannot be imported. */
    EObject resolve(Object source);
}
