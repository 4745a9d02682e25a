// Stand-in for the host application (Astah): imports an .asta into a new project and saves it, written from how the importer calls it.
package app.host;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.ServiceLoader;

import app.importer.ImporterLoader;
import app.importer.ImporterSpi;
import app.importer.UniqueNameCommand;

import net.astah.dd.di.Diagram;
import net.astah.project.Facet;
import net.astah.project.ProjectFactory;
import net.astah.project.ProjectRegistry;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;

/**
 * The host's part of an import: a project with a UML facet, a model resource and an editing domain; the importer found
 * through {@link ImporterSpi.Provider}; the diagnostics printed and the resources saved.
 * <p>
 * Usage: {@code Host [--legacy] FILE.asta OUT/host.xmi}; writes {@code host.xmi}, {@code model.uml} and
 * {@code diagrams.xmi} into the directory of the output path. With {@code --legacy} the deprecated
 * {@code LegacyAstaImporter} converts into {@code model.uml} there.
 */
public class Host {

    /** The resource set of the host's project; editing-domain provider as in the host. */
    static class HostResourceSet extends ResourceSetImpl implements IEditingDomainProvider {
        EditingDomain domain;

        @Override
        public EditingDomain getEditingDomain() {
            return domain;
        }
    }

    /**
     * The host's editing domain: {@link UniqueNameCommand} renames; a diagram's parent is the UML facet, and adding to
     * the facet puts the diagram into the diagram resource and the facet's contents.
     */
    static class HostEditingDomain extends AdapterFactoryEditingDomain {
        final Facet facet;

        final Resource diagrams;

        HostEditingDomain(HostResourceSet resourceSet, Facet facet, Resource diagrams) {
            super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
                    new BasicCommandStack(), resourceSet);
            this.facet = facet;
            this.diagrams = diagrams;
            resourceSet.domain = this;
        }

        @Override
        public Command createCommand(Class<? extends Command> commandClass, CommandParameter parameter) {
            if (commandClass == UniqueNameCommand.class) {
                return new UniqueNameCommand((NamedElement) parameter.getOwner());
            }
            if (commandClass == AddCommand.class && parameter.getOwner() == facet) {
                return new AddCommand(this, diagrams.getContents(), parameter.getCollection())
                        .chain(new AddCommand(this, facet.getContents(), parameter.getCollection()));
            }
            return super.createCommand(commandClass, parameter);
        }

        @Override
        public Object getParent(Object object) {
            return object instanceof Diagram ? facet : super.getParent(object);
        }
    }

    public static void main(String[] args) throws Exception {
        var files = new ArrayList<String>();
        var legacy = false;
        for (var arg : args) {
            if ("--legacy".equals(arg)) {
                legacy = true;
            } else if (!arg.isBlank()) {
                files.add(arg);
            }
        }
        var asta = new File(files.get(0)).getAbsoluteFile();
        var out = URI.createFileURI(new File(files.get(1)).getAbsolutePath());
        var resourceSet = new HostResourceSet();
        UMLResourcesUtil.init(resourceSet);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                .put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                .put(UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
        var models = resourceSet.createResource(out.trimSegments(1).appendSegment("model.uml"));
        Diagnostic diagnostic;
        try {
            if (legacy) {
                var importer = ImporterLoader.getInstance("app.importer.LegacyAstaImporter").newImporter();
                importer.load(resourceSet, asta.toURI().toURL(), new NullProgressMonitor());
                diagnostic = importer.getDiagnostic();
            } else {
                var facet = createProject(resourceSet, out, models);
                // made as a UML resource is, the diagrams' resource keeps the ids of what moves into it
                var diagrams = UMLResource.Factory.INSTANCE
                        .createResource(out.trimSegments(1).appendSegment("diagrams.xmi"));
                resourceSet.getResources().add(diagrams);
                new HostEditingDomain(resourceSet, facet, diagrams);
                var importer = ServiceLoader.load(ImporterSpi.Provider.class).findFirst().orElseThrow().create();
                importer.importModel(URI.createFileURI(asta.getPath()), Map.of(), resourceSet, new NullProgressMonitor());
                diagnostic = importer.getResultDiagnostic();
            }
        } catch (IOException e) {
            // the file could not be read: the host reports it as an error
            System.out.println("ERROR " + e);
            System.exit(1);
            return;
        }
        print(diagnostic, "");
        // resources that the importer names relatively are saved beside the output
        resourceSet.getResources().forEach(r -> r.setURI(r.getURI().resolve(out)));
        for (var resource : resourceSet.getResources()) {
            if (resource.getURI().isFile()) {
                resource.save(null);
                System.out.println("saved " + resource.getURI().toFileString());
            }
        }
        System.exit(diagnostic.getSeverity() >= Diagnostic.ERROR ? 1 : 0);
    }

    /** A project with a UML facet holding an empty model, registered with the resource set. */
    static Facet createProject(ResourceSet resourceSet, URI out, Resource models) {
        var project = ProjectFactory.eINSTANCE.createProject();
        project.setId("host");
        var facet = ProjectFactory.eINSTANCE.createFacet();
        facet.setNsURI("net.astah.uml2.uml");
        project.getFacets().add(facet);
        resourceSet.createResource(out).getContents().add(project);
        var model = UMLFactory.eINSTANCE.createModel();
        model.setName("model");
        models.getContents().add(model);
        facet.getContents().add(model);
        new ProjectRegistry(resourceSet).register(project);
        return facet;
    }

    static void print(Diagnostic diagnostic, String indent) {
        var severity = switch (diagnostic.getSeverity()) {
        case Diagnostic.OK -> "OK";
        case Diagnostic.INFO -> "INFO";
        case Diagnostic.WARNING -> "WARNING";
        case Diagnostic.ERROR -> "ERROR";
        default -> "CANCEL";
        };
        System.out.println(indent + severity + " " + diagnostic.getCode() + " " + diagnostic.getMessage()
                + (diagnostic.getException() != null ? ": " + diagnostic.getException() : ""));
        for (var child : diagnostic.getChildren()) {
            print(child, indent + "  ");
        }
    }
}
