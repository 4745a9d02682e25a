// Stand-in for the maker's ModelExtensions: definitions, aliases, hyperlinks and icons kept on an element as an EAnnotation, written from how the importer calls it.
package net.astah.model.extension;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Keeps the extensions of an element in its EAnnotation {@link #SOURCE}: the definition under the detail
 * {@code definition}, aliases under {@code <feature>.<key>} (e.g. {@code name.alias1}), hyperlinks and mini icons
 * as the annotation's contents.
 */
public final class ModelExtensions {
    public static final String SOURCE = ExtensionPackage.eNS_URI;

    private ModelExtensions() {
    }

    public static void setDefinition(EModelElement element, String definition) {
        annotation(element).getDetails().put("definition", definition);
    }

    public static String getDefinition(EModelElement element) {
        return detail(element, "definition");
    }

    public static void setAlias(EModelElement element, EStructuralFeature feature, String key, String alias) {
        annotation(element).getDetails().put(feature.getName() + "." + key, alias);
    }

    public static String getAlias(EModelElement element, EStructuralFeature feature, String key) {
        return detail(element, feature.getName() + "." + key);
    }

    /** The hyperlinks and mini icons attached to the element (live list). */
    public static EList<EObject> getExtensions(EModelElement element) {
        return annotation(element).getContents();
    }

    private static String detail(EModelElement element, String key) {
        EAnnotation annotation = element.getEAnnotation(SOURCE);
        return annotation != null ? annotation.getDetails().get(key) : null;
    }

    private static EAnnotation annotation(EModelElement element) {
        EAnnotation annotation = element.getEAnnotation(SOURCE);
        if (annotation == null) {
            annotation = EcoreFactory.eINSTANCE.createEAnnotation();
            annotation.setSource(SOURCE);
            element.getEAnnotations().add(annotation);
        }
        return annotation;
    }
}
