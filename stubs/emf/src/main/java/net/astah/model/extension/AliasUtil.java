// Stand-in for the maker's AliasUtil: sets aliases of elements, written from how the importer calls it.
package net.astah.model.extension;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Front of {@link ModelExtensions} used by the legacy import path. */
public final class AliasUtil {
    private AliasUtil() {
    }

    public static void setAlias(EObject element, EStructuralFeature feature, String key, String alias) {
        ModelExtensions.setAlias((EModelElement) element, feature, key, alias);
    }
}
