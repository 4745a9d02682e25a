// Stand-in for the maker's ProjectAccess: finds the project of a resource set, written from how the importer calls it.
package net.astah.project;

import org.eclipse.emf.ecore.resource.ResourceSet;

public final class ProjectAccess {
    private ProjectAccess() {
    }

    /** The project registered with {@link ProjectRegistry} for the resource set, or null. */
    public static Project findProject(ResourceSet resourceSet) {
        return ProjectRegistry.findProject(resourceSet);
    }
}
