// Stand-in for the maker's ExtensionUtil: sets definitions and aliases of elements, written from how the importer calls it.
package net.astah.model.extension;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Front of {@link ModelExtensions} used by the new import path. */
public final class ExtensionUtil {
    private ExtensionUtil() {
    }

    public static void setDefinition(EModelElement element, String definition) {
        ModelExtensions.setDefinition(element, definition);
    }

    public static void setAlias(EModelElement element, EStructuralFeature feature, String key, String alias) {
        ModelExtensions.setAlias(element, feature, key, alias);
    }
}
