// Stand-in for the maker's EObjectUtil: containment helpers, written from how the importer calls it.
package net.astah.emf.common.ecore;

import org.eclipse.emf.ecore.EObject;

public final class EObjectUtil {
    private EObjectUtil() {
    }

    /** The nearest container of {@code object} that is an instance of {@code type}, or null. */
    public static EObject findContainer(Class<?> type, EObject object) {
        for (EObject c = object.eContainer(); c != null; c = c.eContainer()) {
            if (type.isInstance(c)) {
                return c;
            }
        }
        return null;
    }
}
