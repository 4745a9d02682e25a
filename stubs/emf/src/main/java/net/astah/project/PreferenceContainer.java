// Stand-in for the maker's PreferenceContainer: an object holding preferences, written from how the importer calls it.
package net.astah.project;

import net.astah.emf.stub.Stub;
import net.astah.model.extension.Preferences;

import org.eclipse.emf.ecore.EObject;

public interface PreferenceContainer extends EObject {
    default Preferences getPreferences() {
        return Stub.get(this, "preferences");
    }

    default void setPreferences(Preferences preferences) {
        Stub.set(this, "preferences", preferences);
    }
}
