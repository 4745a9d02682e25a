package app.importer;

import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.resource.ResourceSet;

/** A minimal importer for loading tests. */
public class TestImportContext implements ImportContext {
    public Diagnostic getDiagnostic() { return Diagnostic.OK_INSTANCE; }
    public String describeElement(Object obj) { return null; }
    public String describeOwner(Object object) { return null; }
    public String describeTag(Object name) { return null; }
    public String describeValue(Object value) { return null; }
    public void load(ResourceSet resourceSet, URL url, IProgressMonitor progressMonitor) { }
}
