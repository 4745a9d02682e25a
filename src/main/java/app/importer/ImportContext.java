/*
 * The contract that an importer instance created by ImporterLoader fulfils: load reads a URL into
 * a resource set, getDiagnostic returns the outcome, and the describe methods render objects for
 * diagnostic messages.
 */
package app.importer;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.ResourceSet;

public interface ImportContext {

    Diagnostic getDiagnostic();

    String describeElement(Object obj);

    String describeOwner(Object object);

    String describeTag(Object name);

    String describeValue(Object value);

    void load(ResourceSet resourceSet, URL url, IProgressMonitor progressMonitor) throws IOException;
}
