/*
 * Builds named style objects for a project's or facet's style preferences from preference values.
 * initStylePreferences creates any missing containers, then stores default font styles for
 * notation and DG figures and a common figure fill style. importFacetPreferences parses text into
 * the facet's values and hands their keys to importPreferences. importPreferences turns each key
 * that ends in a known style property into a property on the style named by the key segment before
 * it. Values come from the given Preferences first and from SystemProperties otherwise.
 */
package app.importer;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.astah.dd.dc.provider.StyleAccessor;
import net.astah.dd.dg.DGFactory;
import net.astah.dd.dg.provider.DGItemProviders;
import net.astah.jmodel.FontPreferences;
import net.astah.jomt.jutil.FontInfo;
import net.astah.model.extension.ExtensionFactory;
import net.astah.model.extension.Preferences;
import net.astah.notation.NotationFactory;
import net.astah.notation.Style;
import net.astah.notation.provider.NotationItemProviders;
import net.astah.project.Facet;
import net.astah.project.PreferenceParser;
import net.astah.project.Project;
import net.astah.project.ProjectFactory;
import net.astah.project.StylePreferences;

import org.eclipse.emf.ecore.EObject;

public class StyleInitializer {

    protected SystemProperties systemProperties;

    public StyleInitializer() {
        this(AppResources.systemProperties);
    }

    public StyleInitializer(SystemProperties systemProperties) {
        // Null is rejected here, so lookupPreference always has a fallback to consult.
        this.systemProperties = Objects.requireNonNull(systemProperties, "systemProperty");
    }

    public void initStylePreferences(Project project) {
        Preferences preference = project.getPreferences();
        if (preference == null) {
            preference = ExtensionFactory.eINSTANCE.createPreferences();
            project.setPreferences(preference);
        }

        StylePreferences stylePreferences = project.getStylePreferences();
        if (stylePreferences == null) {
            stylePreferences = ProjectFactory.eINSTANCE.createStylePreferences();
            project.setStylePreferences(stylePreferences);
        }

        FontInfo fontInfo = FontPreferences.getDefaultFont(preference);

        // Set font
        Style fontStyle = NotationFactory.eINSTANCE.createStyle();
        // The same FontInfo is written to a notation Style and to a DG Style, each through its own
        // accessor.
        applyFontSettings(fontStyle, fontInfo, (StyleAccessor<?>) NotationItemProviders.styleProvider);
        stylePreferences.putStyle("font", fontStyle);

        net.astah.dd.dg.Style figureFontStyle = DGFactory.eINSTANCE.createStyle();
        applyFontSettings(figureFontStyle, fontInfo, (StyleAccessor<?>) DGItemProviders.styleProvider);
        stylePreferences.putStyle("common_figure.font", figureFontStyle);

        // Set color
        net.astah.dd.dg.Style figureStyle = DGFactory.eINSTANCE.createStyle();
        applyFillColor(figureStyle, lookupPreference(preference, "other.color.common"),
            lookupPreference(preference, "other.color.common.alpha"), (StyleAccessor<?>) DGItemProviders.styleProvider);
        stylePreferences.putStyle("common_figure", figureStyle);
    }

    public void importFacetPreferences(Facet facet, String text) {
        Map<String, String> values = PreferenceParser.parse(text);
        if (facet.getPreferences() == null) {
            facet.setPreferences(ExtensionFactory.eINSTANCE.createPreferences());
        }
        // the text's values are the facet's preferences
        facet.getPreferences().getValues().putAll(values);
        importPreferences(facet, values.keySet());
    }

    public void importPreferences(Facet facet, Set<String> preferenceNames) {
        Preferences preference = facet.getPreferences();
        StylePreferences stylePreferences = facet.getStylePreferences();
        StyleAccessor styleMap = (StyleAccessor) NotationItemProviders.styleProvider;
        for (String str : preferenceNames) {
            String propertyKey = styleMap.getPropertyName(str);
            // The index math assumes propertyKey is the key's suffix after a dot. Example:
            // "a.b.fill_color" has length 14, so lastTypeDot = 14 - 10 - 1 = 3, lastDotIndex = 1,
            // and the style name is "b". For "b.fill_color", lastDotIndex is -1 and the name is
            // still "b".
            if (propertyKey != null && styleMap.isProperty(propertyKey)) {
                int lastTypeDot = str.length() - propertyKey.length() - 1;
                int lastDotIndex = str.lastIndexOf('.', lastTypeDot - 1);
                String preferenceValue = lookupPreference(preference, str);
                String preferenceName = str.substring(lastDotIndex + 1, lastTypeDot);
                // Style preferences are created only when the first matching key appears.
                if (stylePreferences == null) {
                    stylePreferences = ProjectFactory.eINSTANCE.createStylePreferences();
                    facet.setStylePreferences(stylePreferences);
                }
                styleMap.setProperty(styleMap.getOrCreateStyle(stylePreferences, preferenceName), propertyKey, preferenceValue);
            }
        }
    }

    protected void applyFontSettings(EObject object, FontInfo font,
        StyleAccessor<?> objectMapper) {
        objectMapper.setProperty(object,
            "font_name", font.getName());
        objectMapper.setProperty(object,
            "font_size", Double.toString(font.getSize()));
        objectMapper.setProperty(object,
            "font_style", font.getStyle());
    }

    protected void applyFillColor(EObject object, String color, String alpha,
        StyleAccessor<?> objectMapper) {
        objectMapper.setProperty(object,
            "fill_color", color);
        objectMapper.setProperty(object,
            "fill_color.alpha", alpha);
    }

    /**
     * A preference value wins. Otherwise system properties are used, including when preference is
     * null.
     */
    String lookupPreference(Preferences preference, String preferenceKey) {
        String result = null;
        if (preference != null) {
            result = preference.getValue(preferenceKey);
            if (result != null) {
                return result;
            }
        }
        return systemProperties.getProperty(preferenceKey);
    }
}
