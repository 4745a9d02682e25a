/*
 * Imports legacy archives through the importer found by ServiceLoader into a resource set that
 * plays the host: a registered project with a UML facet, an empty model, a separate diagrams
 * resource and an editing domain. The tests check that packages, stereotypes, IDs, styles,
 * diagrams and version history are merged into the host objects, that name clashes are resolved
 * through the domain's UniqueNameCommand, and what happens without a project, without a domain, or
 * with a file that is not an archive.
 */
package app.importer;

import static app.importer.AstaFixture.own;
import static app.importer.AstaFixture.stereotype;
import static app.importer.AstaFixture.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ModelManageInfo;
import JP.co.esm.caddies.jomt.jmodel.PackagePresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.stream.Collectors;

import net.astah.dd.di.Diagram;
import net.astah.jmodel.UMLDiagram;
import net.astah.project.Facet;
import net.astah.project.Project;
import net.astah.project.ProjectFactory;
import net.astah.project.ProjectRegistry;
import net.astah.project.VersionHistory;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AstaImporterTest {

    @TempDir
    Path dir;

    /** The host's side: a project with a UML facet and an empty model, and its editing domain. */
    static class HostResourceSet extends ResourceSetImpl implements IEditingDomainProvider {
        /**
         * The project is registered with this resource set at the end of the constructor, so the
         * importer can find it as the merge target.
         */
        final Project project = ProjectFactory.eINSTANCE.createProject();
        final Facet facet = ProjectFactory.eINSTANCE.createFacet();
        final Model model = UMLFactory.eINSTANCE.createModel();
        /**
         * Diagrams are expected in this resource, apart from the UML model.
         */
        final Resource diagrams = UMLResource.Factory.INSTANCE.createResource(URI.createURI("diagrams.xmi"));
        /**
         * Builds the UniqueNameCommand for the element given as owner; an add to the facet is
         * split into two chained adds, first into the diagrams resource and then into the facet
         * contents. Every other command falls through to the default.
         */
        final EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(),
                new BasicCommandStack(), this) {
            @Override
            public Command createCommand(Class<? extends Command> commandClass, CommandParameter parameter) {
                if (commandClass == UniqueNameCommand.class) {
                    return new UniqueNameCommand((NamedElement) parameter.getOwner());
                }
                if (commandClass == AddCommand.class && parameter.getOwner() == facet) {
                    return new AddCommand(this, diagrams.getContents(), parameter.getCollection()).chain(
                            new AddCommand(this, facet.getContents(), parameter.getCollection()));
                }
                return super.createCommand(commandClass, parameter);
            }

            @Override
            public Object getParent(Object object) {
                // Reports the facet as the parent of any diagram, matching where the chained add
                // puts diagrams.
                return object instanceof Diagram ? facet : super.getParent(object);
            }
        };

        HostResourceSet() {
            // UML resource support is initialised first, before any resource is created in this
            // set.
            UMLResourcesUtil.init(this);
            facet.setNsURI("net.astah.uml2.uml");
            project.getFacets().add(facet);
            var projects = new XMIResourceImpl(URI.createURI("host.xmi"));
            projects.getContents().add(project);
            getResources().addAll(List.of(projects, diagrams));
            // The model gets its own model.uml resource before the facet refers to it; the test
            // expects stereotype applications and IDs in this same resource.
            createResource(URI.createURI("model.uml")).getContents().add(model);
            facet.getContents().add(model);
            new ProjectRegistry(this).register(project);
        }

        @Override
        public EditingDomain getEditingDomain() {
            return domain;
        }
    }

    private static Diagnostic importInto(ResourceSet host, Path file) throws Exception {
        // Takes the first registered provider; orElseThrow fails the test if none is registered.
        var importer = ServiceLoader.load(ImporterSpi.Provider.class).findFirst().orElseThrow().create();
        importer.importModel(URI.createFileURI(file.toString()), Map.of(), host, new NullProgressMonitor());
        return importer.getResultDiagnostic();
    }

    @Test
    void importsIntoTheHostProject() throws Exception {
        UModel model = new UModel();
        model.setNameString("project");
        // This style entry is expected to reach the project's font style as fontName "Serif".
        model.getStyleMap().put("default.font.name", "Serif");
        UPackage pkg = own(model, new UPackage());
        pkg.setNameString("p");
        // Two classifiers named A in one package; through the domain, one is expected to become
        // A1, with exactly one INFO diagnostic of the duplicate-name code.
        own(pkg, new UInterface()).setNameString("A");
        own(pkg, new UInterface()).setNameString("A");
        UInterface b = own(pkg, new UInterface());
        b.setNameString("B");
        UStereotype entity = new UStereotype();
        entity.setNameString("entity");
        // The stereotype entity carries the tagged value table = T_B, expected as the applied
        // stereotype's table value.
        tag(stereotype(b, entity), "table", "T_B");
        UDiagram diagram = own(pkg, new UDiagram());
        diagram.setNameString("d");
        diagram.setDiagramType("Class Diagram");
        // The package frame is shown first and B's presentation, placed inside it, second; the
        // views are expected in that order, with the second view's container pointing at the
        // first.
        PackagePresentation frame = AstaFixture.shown(new PackagePresentation(), pkg, diagram);
        AstaFixture.shown(new ClassifierPresentation(), b, diagram).setContainer(frame);
        // Extension properties of a presentation are expected to be copied into the converted
        // view's extensionProperties map.
        frame.getAllExtensionProperties().put("key", "value");
        ModelManageInfo info = new ModelManageInfo();
        // The entry holds a version name and a second value; only the name "first" is checked on
        // the host project.
        info.getVersionHistory().add(new String[] { "first", "1" });
        var host = new HostResourceSet();

        var result = importInto(host, AstaFixture.write(dir.resolve("a.asta"), model, info));

        var imported = (Package) host.model.getPackagedElement("p");
        assertEquals(Set.of("A", "A1", "B"), imported.getOwnedTypes().stream().map(NamedElement::getName)
                .collect(Collectors.toSet()));
        var umlB = imported.getOwnedType("B");
        assertEquals("T_B", umlB.getValue(umlB.getAppliedStereotypes().get(0), "table"));
        // The stereotype application is expected in the host model's resource, not in a new one.
        assertEquals(host.model.eResource(), umlB.getStereotypeApplications().get(0).eResource());
        assertEquals(b.getId(), ((XMLResource) host.model.eResource()).getID(umlB));
        assertEquals("Serif", AstaFixture.get(host.project.getStylePreferences().findStyle("font"), "fontName"));
        assertEquals(List.of("d"), host.diagrams.getContents().stream().map(d -> ((Diagram) d).getName()).toList());
        var views = ((UMLDiagram) host.diagrams.getContents().get(0)).getPresentations();
        assertSame(views.get(0), AstaFixture.get(views.get(1), "container"));
        // Both the diagram and the frame presentation are expected to keep their legacy IDs as XMI
        // IDs in the diagrams resource.
        assertEquals(List.of(diagram.getId(), frame.getId()), List.of(((XMLResource) host.diagrams)
                .getID(host.diagrams.getContents().get(0)), ((XMLResource) host.diagrams).getID(views.get(0))));
        assertEquals("value", ((EMap<?, ?>) AstaFixture.get(views.get(0), "extensionProperties")).get("key"));
        assertEquals(List.of("first"), host.project.getVersionHistories().stream()
                .map(VersionHistory::getVersionName).toList());
        assertEquals(List.of(Diagnostic.INFO), result.getChildren().stream()
                .filter(d -> d.getCode() == AstaImporter.DUPLICATE_NAME_CODE).map(Diagnostic::getSeverity).toList());
    }

    @Test
    void diagramOfTheProjectRootIsOwnedByTheHostModel() throws Exception {
        UModel model = AstaFixture.named(new UModel(), "project");
        AstaFixture.diagram(own(model, new UDiagram()), "d", "Class Diagram");
        var host = new HostResourceSet();

        importInto(host, AstaFixture.write(dir.resolve("a.asta"), model));

        // A diagram owned directly by the project root is expected to be owned by the existing
        // host model.
        assertSame(host.model, AstaFixture.get(host.diagrams.getContents().get(0), "owner"));
        // Each resource is saved to memory so that the test fails if saving throws after the
        // import.
        for (var resource : host.getResources()) {
            resource.save(new ByteArrayOutputStream(), null);
        }
    }

    @Test
    void importsWithoutAProjectOrAnEditingDomain() throws Exception {
        UModel model = AstaFixture.named(new UModel(), "project");
        AstaFixture.named(own(model, new UInterface()), "A");
        AstaFixture.named(own(model, new UInterface()), "A");
        Path file = AstaFixture.write(dir.resolve("a.asta"), model);
        // Same host, but without an editing domain, so no UniqueNameCommand can run.
        var withoutDomain = new HostResourceSet() {
            @Override
            public EditingDomain getEditingDomain() {
                return null;
            }
        };

        // no project to merge into
        assertEquals(Diagnostic.OK, importInto(new ResourceSetImpl(), file).getSeverity());
        // merged, but no domain renames
        importInto(withoutDomain, file);

        // Without a domain both classifiers keep the name A and land directly in the host model.
        assertEquals(List.of("A", "A"), withoutDomain.model.getOwnedTypes().stream().map(NamedElement::getName)
                .toList());
    }

    @Test
    void unreadableFileEndsInAnError() throws Exception {
        // Plain text, not a zip archive.
        var file = Files.writeString(dir.resolve("broken.asta"), "not an archive");

        var result = importInto(new HostResourceSet(), file);

        assertEquals(Diagnostic.ERROR, result.getSeverity());
        // Exactly one child diagnostic is expected, with code 1002.
        assertEquals(List.of(1002), result.getChildren().stream().map(Diagnostic::getCode).toList());
    }
}
