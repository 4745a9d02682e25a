package app.importer;

import net.astah.project.Project;
import net.astah.project.ProjectAccess;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Locations of the files of a project.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Returns the folder of the image files of the project on the resource set:
     * {@code images} beside the project's file, or {@code null} while the project
     * has no location of its own.
     */
    public static URI getResource(ResourceSet resourceSet) {
        Project project = resourceSet != null ? ProjectAccess.findProject(resourceSet) : null;
        URI folder = project != null ? project.getResourceUri("images") : null; //$NON-NLS-1$
        return folder != null && !folder.isRelative() ? folder : null;
    }

    /**
     * Returns the folder of the image files of the project that {@code resource} belongs to, or {@code null}.
     */
    public static URI getBaseUri(Resource resource) {
        return getResource(resource.getResourceSet());
    }
}
