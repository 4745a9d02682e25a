// Stand-in for the maker's ModelNameFormatter: display names of metamodel elements for messages, written from how the importer calls it.
package net.astah.emf.common.ecore;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class ModelNameFormatter {
    private ModelNameFormatter() {
    }

    public static String nameOf(EClassifier classifier) {
        return classifier.getName();
    }

    /** The feature's name, qualified by {@code eClass} (or else its containing class) if asked. */
    public static String nameOf(EClass eClass, EStructuralFeature feature, boolean qualified) {
        if (!qualified) {
            return feature.getName();
        }
        return nameOf(eClass != null ? eClass : feature.getEContainingClass()) + "." + feature.getName();
    }
}
