package app.importer;

import net.astah.project.Facet;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Creates the profile that holds the stereotypes of an imported project.
 */
public final class ProfileFactory {

    /** Name of the generated profile; a number is appended while the facet has a profile of that name. */
    static final String PROFILE_NAME = "ImportedProfile";

    private ProfileFactory() {
    }

    /**
     * @param facet the facet that will hold the profile, or {@code null}
     * @return a new profile named uniquely among the profiles of the facet
     */
    public static Profile createProfile(Facet facet) {
        String name = PROFILE_NAME;
        for (int i = 1; facet != null && hasProfile(facet, name); i++) {
            name = PROFILE_NAME + i;
        }
        Profile profile = UMLFactory.eINSTANCE.createProfile();
        profile.setName(name);
        return profile;
    }

    private static boolean hasProfile(Facet facet, String name) {
        return facet.getProfiles().stream().anyMatch(p -> name.equals(p.getName()));
    }
}
