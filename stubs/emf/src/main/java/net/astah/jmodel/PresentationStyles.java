// Stand-in for the maker's PresentationStyles: writes style entries into a presentation's StyleMap, written from how the importer calls it.
package net.astah.jmodel;

import java.util.Map;

import net.astah.dd.di.DIPackage;

import org.eclipse.emf.ecore.EObject;

public final class PresentationStyles {
    private PresentationStyles() {
    }

    /** Puts a style entry into the element's StyleMap, giving the element one when it has none. */
    public static void put(EObject element, String key, String value) {
        if (!(element.eGet(DIPackage.Literals.DIAGRAM_ELEMENT__STYLE) instanceof StyleMap)) {
            element.eSet(DIPackage.Literals.DIAGRAM_ELEMENT__STYLE, JmodelFactory.eINSTANCE.createStyleMap());
        }
        ((StyleMap) element.eGet(DIPackage.Literals.DIAGRAM_ELEMENT__STYLE)).getStyles().put(key, value);
    }

    /** Puts every entry of {@code styles} (none if {@code null}). */
    static void putAll(EObject element, Map<?, ?> styles) {
        if (styles != null) {
            styles.forEach((k, v) -> put(element, String.valueOf(k), String.valueOf(v)));
        }
    }
}
