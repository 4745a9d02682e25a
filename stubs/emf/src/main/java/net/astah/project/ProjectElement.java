// Stand-in for the maker's ProjectElement: a project or facet with preferences and style preferences, written from how the importer calls it.
package net.astah.project;

import net.astah.emf.stub.Stub;

public interface ProjectElement extends PreferenceContainer {
    default StylePreferences getStylePreferences() {
        return Stub.get(this, "stylePreferences");
    }

    default void setStylePreferences(StylePreferences stylePreferences) {
        Stub.set(this, "stylePreferences", stylePreferences);
    }
}
