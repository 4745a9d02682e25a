// Stand-in for the maker's FontPreferences: the default diagram font of a project's preferences, written from how the importer calls it.
package net.astah.jmodel;

import java.util.Objects;

import net.astah.jomt.jutil.FontInfo;
import net.astah.model.extension.Preferences;

public final class FontPreferences {
    private FontPreferences() {
    }

    /** The font named by the preferences {@code default.font.name/size/style}, else Dialog 12 plain. */
    public static FontInfo getDefaultFont(Preferences preferences) {
        String name = preferences != null ? preferences.getValue("default.font.name") : null;
        String size = preferences != null ? preferences.getValue("default.font.size") : null;
        String style = preferences != null ? preferences.getValue("default.font.style") : null;
        return new FontInfo(Objects.requireNonNullElse(name, "Dialog"), size != null ? Integer.parseInt(size.trim()) : 12,
                Objects.requireNonNullElse(style, "plain"));
    }
}
