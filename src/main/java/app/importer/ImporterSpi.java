package app.importer;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An importer the host application creates through a {@link Provider} to import a file into its project.
 */
public interface ImporterSpi {

    /**
     * Creates importers; registered in {@code META-INF/services} so the host finds it with {@code ServiceLoader}.
     */
    interface Provider {
        ImporterSpi create();
    }

    /**
     * Imports the file at {@code uri} into the project of the host's {@code resourceSet}.
     */
    void importModel(URI uri, Map<?, ?> options, ResourceSet resourceSet, IProgressMonitor monitor) throws IOException;

    /**
     * @return the problems reported by the import
     */
    Diagnostic getResultDiagnostic();
}
