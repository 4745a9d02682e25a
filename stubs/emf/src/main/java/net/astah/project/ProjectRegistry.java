// Stand-in for the maker's ProjectRegistry: records the project of a resource set, written from how the importer calls it.
package net.astah.project;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;

/** Keeps the project of a resource set as an adapter on it; {@link ProjectAccess} reads it back. */
public class ProjectRegistry extends AdapterImpl {
    private final ResourceSet resourceSet;
    private Project project;

    public ProjectRegistry(ResourceSet resourceSet) {
        this.resourceSet = resourceSet;
    }

    /** Makes {@code project} the project of the resource set. */
    public void register(Project project) {
        ProjectRegistry registry = find(resourceSet);
        if (registry == null) {
            registry = this;
            resourceSet.eAdapters().add(this);
        }
        registry.project = project;
    }

    static Project findProject(ResourceSet resourceSet) {
        ProjectRegistry registry = find(resourceSet);
        return registry != null ? registry.project : null;
    }

    private static ProjectRegistry find(ResourceSet resourceSet) {
        for (Adapter adapter : resourceSet.eAdapters()) {
            if (adapter instanceof ProjectRegistry registry) {
                return registry;
            }
        }
        return null;
    }
}
