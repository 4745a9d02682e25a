// Stand-in for the maker's StyleAccessor: sets style features from preference-style property strings, written from how the importer calls it.
package net.astah.dd.dc.provider;

import java.util.Map;

import net.astah.dd.dc.Color;
import net.astah.dd.dc.DCFactory;
import net.astah.emf.stub.Stub;
import net.astah.project.StylePreferences;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Reads and writes the properties of a style object (a {@code dg.Style} or {@code notation.Style}): colours as
 * {@code #RRGGBB}, alphas as 0-255 (decimal, or hex after {@code #}) or a 0-1 fraction, font styles as
 * {@code PLAIN/BOLD/ITALIC/BOLDITALIC}, other values as their feature's type.
 */
public interface StyleAccessor<T extends EObject> {
    /** Property name -> name of the style feature it sets. */
    Map<String, String> PROPERTIES = Map.ofEntries(Map.entry("font_name", "fontName"), Map.entry("font_size", "fontSize"),
            Map.entry("font_style", "fontBold"), Map.entry("font_color", "fontColor"),
            Map.entry("font_color.alpha", "fontOpacity"), Map.entry("fill_color", "fill"),
            Map.entry("fill_color.alpha", "fillOpacity"), Map.entry("stroke_color", "stroke"),
            Map.entry("stroke_color.alpha", "strokeOpacity"), Map.entry("stroke_opacity", "strokeOpacity"),
            Map.entry("stroke_width", "strokeWidth"));

    /** Creates an empty style of this accessor's kind. */
    T createStyle();

    /** The property that the preference name ends with ({@code <...>.<style>.<property>}), or null. */
    default String getPropertyName(String preferenceName) {
        String result = null;
        for (String p : PROPERTIES.keySet()) {
            if (preferenceName.endsWith("." + p) && (result == null || p.length() > result.length())) {
                result = p;
            }
        }
        return result;
    }

    /** The style saved under {@code name}, created and saved first if missing. */
    @SuppressWarnings("unchecked")
    default T getOrCreateStyle(StylePreferences preferences, String name) {
        T style = (T) preferences.findStyle(name);
        if (style == null) {
            style = createStyle();
            preferences.putStyle(name, style);
        }
        return style;
    }

    default boolean isProperty(String name) {
        return PROPERTIES.containsKey(name);
    }

    /** Sets the property {@code name} of {@code style} from its string form; null unsets it. */
    default void setProperty(EObject style, String name, String value) {
        String featureName = PROPERTIES.get(name);
        if (featureName == null) {
            throw new IllegalArgumentException("Unknown style property " + name);
        }
        EStructuralFeature feature = Stub.feature(style.eClass(), featureName);
        if (value == null) {
            style.eUnset(feature);
            if (name.equals("font_style")) {
                style.eUnset(Stub.feature(style.eClass(), "fontItalic"));
            }
        } else if (name.equals("font_style")) {
            String s = value.toUpperCase();
            int bits = s.matches("\\d+") ? Integer.parseInt(s) : 0;
            style.eSet(feature, s.contains("BOLD") || (bits & 1) != 0);
            Stub.set(style, "fontItalic", s.contains("ITALIC") || (bits & 2) != 0);
        } else if (feature instanceof EReference) {
            String hex = value.replaceFirst("^#", "");
            int rgb = Integer.parseInt(hex.substring(Math.max(0, hex.length() - 6)), 16);
            Color c = DCFactory.eINSTANCE.createColor(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff);
            style.eSet(feature, c);
        } else if (name.endsWith(".alpha")) {
            double alpha = value.contains(".") ? Double.parseDouble(value)
                    : (value.startsWith("#") ? Integer.parseInt(value.substring(1), 16) : Integer.parseInt(value)) / 255.0;
            style.eSet(feature, alpha);
        } else {
            style.eSet(feature, EcoreUtil.createFromString((EDataType) feature.getEType(), value.trim()));
        }
    }
}
