package app.importer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.astah.project.Facet;
import net.astah.project.FacetSupport;
import net.astah.project.ProjectAccess;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Base of importers: loads a file into a temporary resource set of its own, then merges the result into the project
 * of the host's resource set.
 */
public abstract class BaseImporter implements ImporterSpi {

    /** The namespace URI of the UML facet of a project. */
    protected static final String UML_FACET = "net.astah.uml2.uml"; //$NON-NLS-1$

    private ResourceSet resourceSet;

    /** The host's resource set that the import merges into. */
    private ResourceSet target;

    private final BasicDiagnostic resultDiagnostic = new BasicDiagnostic(Diagnostic.OK, "app.importer", 0, //$NON-NLS-1$
            "Import", null); //$NON-NLS-1$

    @Override
    public void importModel(URI uri, Map<?, ?> options, ResourceSet target, IProgressMonitor monitor)
            throws IOException {
        var progressMonitor = SubMonitor.convert(monitor, 2);
        this.target = target;
        importInBackground(uri, options, progressMonitor.split(1));
        mergeResourceSet(target, progressMonitor.split(1));
    }

    /**
     * Loads the file at {@code uri} into {@link #getResourceSet()}.
     */
    protected abstract void importInBackground(URI uri, Map<?, ?> options, IProgressMonitor monitor)
            throws IOException;

    /**
     * Merges what was loaded into the project of {@code resourceSet}.
     */
    public abstract void mergeResourceSet(ResourceSet resourceSet, IProgressMonitor monitor);

    @Override
    public Diagnostic getResultDiagnostic() {
        return resultDiagnostic;
    }

    /**
     * @return the temporary resource set the import loads into, set up for UML ({@code .uml} resources keep their
     *         elements' ids when these move into the host's) and XMI
     */
    protected ResourceSet getResourceSet() {
        if (resourceSet == null) {
            resourceSet = new ResourceSetImpl();
            UMLResourcesUtil.init(resourceSet);
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                    .put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                    .put(UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
        }
        return resourceSet;
    }

    /**
     * @return the UML facet of the project of {@code resourceSet}, or null
     */
    protected Facet findFacet(ResourceSet resourceSet) {
        var project = ProjectAccess.findProject(resourceSet);
        if (project != null) {
            for (var facet : project.getFacets()) {
                if (UML_FACET.equals(facet.getNsURI())) {
                    return facet;
                }
            }
        }
        return null;
    }

    /**
     * Adds {@code profile} to the profiles of the UML facet of {@code resourceSet} and to the resource of its model.
     */
    protected void addProfile(ResourceSet resourceSet, Profile profile) {
        var facet = findFacet(resourceSet);
        var model = findModel(resourceSet);
        if (facet != null && model != null) {
            facet.getProfiles().add(profile);
            model.eResource().getContents().add(profile);
        }
    }

    /**
     * Applies {@code profile} to the model of the project of {@code resourceSet}.
     */
    protected void applyProfile(ResourceSet resourceSet, Profile profile) {
        var model = findModel(resourceSet);
        if (model != null) {
            model.applyProfile(profile);
        }
    }

    private Model findModel(ResourceSet resourceSet) {
        var facet = findFacet(resourceSet);
        var models = facet != null ? FacetSupport.iterator(facet, Model.class) : null;
        return models != null && models.hasNext() ? (Model) models.next() : null;
    }

    /**
     * Moves the stereotype applications left in the temporary resources to the resources of the elements they extend,
     * once those have been merged into the host's project; references to a merged model are pointed at the host's.
     */
    protected void processMergedElements(Collection<? extends EObject> elements, IProgressMonitor monitor) {
        for (var element : elements) {
            for (var setting : EcoreUtil.UsageCrossReferencer.find(element, getResourceSet())) {
                EcoreUtil.replace(setting, element, findModel(target));
            }
        }
        for (var resource : getResourceSet().getResources()) {
            for (var root : new ArrayList<>(resource.getContents())) {
                var base = UMLUtil.getBaseElement(root);
                if (base != null && base.eResource() != null && base.eResource().getResourceSet() != resourceSet) {
                    base.eResource().getContents().add(root);
                }
            }
        }
    }

    /**
     * Removes {@code object} from its container or resource.
     */
    protected void detach(EObject object) {
        EcoreUtil.remove(object);
    }

    /**
     * Releases the temporary resource set; a later import starts with a new one. Its resources are not unloaded: the
     * merged model still refers to the UML libraries and profiles loaded there.
     */
    protected void dispose() {
        resourceSet = null;
    }
}
