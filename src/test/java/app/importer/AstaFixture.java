package app.importer;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.golf.model.EntityRoot;
import JP.co.esm.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.ModelManageInfo;
import JP.co.esm.caddies.jomt.jmodel.RectPresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessageEnd;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.astah.project.Facet;
import net.astah.project.Project;
import net.astah.project.ProjectFactory;
import net.astah.project.ProjectRegistry;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;

/**
 * Writes legacy {@code .asta} archives from stand-in objects, as {@link ModelStoreReader} reads them,
 * links stand-in objects the way the legacy tool does, and loads archives as the hosts do.
 */
@SuppressWarnings("unchecked")
public final class AstaFixture {

    private AstaFixture() {
    }

    /** Writes an archive whose project model is {@code model}. */
    public static Path write(Path file, UModel model) throws IOException {
        return write(file, model, null);
    }

    /** Writes an archive whose project model is {@code model}, preceded by {@code info} unless null. */
    public static Path write(Path file, UModel model, ModelManageInfo info) throws IOException {
        EntityRoot root = new EntityRoot();
        // The model is stored under the "ProjectModel" entry of the root.
        root.setEntry("ProjectModel", model);
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("EntityStore"));
            // The constructor writes the stream header, including the two extra shorts, into the
            // entry at once.
            ObjectOutputStream out = new EntityStoreOutputStream(zip);
            // When given, the info object is written first, so it comes before the root in the
            // stream.
            if (info != null) {
                out.writeObject(info);
            }
            out.writeObject(root);
            // The flush must come before closeEntry so buffered object data lands inside the
            // entry. The object stream is not closed, because that would close the zip stream
            // inside the try block.
            out.flush();
            zip.closeEntry();
        }
        return file;
    }

    /** Writes a zip archive whose only entry {@code entry} holds {@code content}. */
    public static Path zip(Path file, String entry, byte[] content) throws IOException {
        // No closeEntry is needed, because closing the zip stream finishes the open entry.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
        }
        return file;
    }

    /** Loads {@code archive} as the host does: into a facet of a project registered on a new resource set. */
    public static Facet load(AstaImporter2 importer, Path archive) throws Exception {
        ResourceSet resourceSet = new ResourceSetImpl();
        // This registers the UML packages and resource factories on the new resource set.
        UMLResourcesUtil.init(resourceSet);
        // The default extension is mapped to XMI so that the "import.xmi" resource can be created
        // and saved.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
                .put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("import.xmi"));
        Project project = ProjectFactory.eINSTANCE.createProject();
        resource.getContents().add(project);
        new ProjectRegistry(resourceSet).register(project);
        Facet facet = ProjectFactory.eINSTANCE.createFacet();
        facet.setNsURI("net.astah.uml2.uml");
        project.getFacets().add(facet);
        // A NullProgressMonitor is passed here. The legacy overload below passes null instead.
        importer.load(resourceSet, archive.toUri().toURL(), new NullProgressMonitor());
        return facet;
    }

    /** Converts {@code archive} into a new UML resource, as the legacy host does. */
    public static Resource load(LegacyAstaImporter importer, Path archive) throws Exception {
        ResourceSet resourceSet = new ResourceSetImpl();
        UMLResourcesUtil.init(resourceSet);
        // The resource is created empty before loading. The caller gets this same resource after
        // the importer has run.
        Resource resource = resourceSet.createResource(URI.createURI("out.uml"));
        importer.load(resourceSet, archive.toUri().toURL(), null);
        return resource;
    }

    /** Makes {@code namespace} own {@code element} (public), setting both sides and the ownership. */
    public static <T extends UModelElementImp> T own(UNamespace namespace, T element) {
        // The ownership object and both elements are linked by hand. None of these links is
        // derived from another here.
        UElementOwnership ownership = new UElementOwnership();
        ownership.setNamespace(namespace);
        ownership.setOwnedElement(element);
        ownership.setVisibility(UVisibilityKind.PUBLIC);
        namespace.getOwnedElementOwnerships().add(ownership);
        element.setNamespace(namespace);
        element.setNamespaceOwnership(ownership);
        return element;
    }

    /** Adds the tagged value {@code tag = value} to {@code element}. */
    public static UTaggedValue tag(UModelElementImp element, String tag, String value) {
        UTaggedValue taggedValue = new UTaggedValue();
        taggedValue.setTag(new UName(tag));
        taggedValue.setValue(new UUninterpreted(value));
        // Both sides are set: the tagged value points to the element, and the element lists it.
        taggedValue.setInvTaggedValue(element);
        element.getTaggedValue().add(taggedValue);
        return taggedValue;
    }

    /** Applies {@code stereotype} to {@code element}, setting both sides. */
    public static <T extends UModelElementImp> T stereotype(T element, UStereotype stereotype) {
        element.getStereotypes().add(stereotype);
        stereotype.getExtendedElements().add(element);
        return element;
    }

    /** Names a new element and gives it the empty definition every legacy element has. */
    public static <T extends UModelElementImp> T named(T element, String name) {
        element.setNameString(name);
        // The definition is an empty uninterpreted value, not null.
        element.setDefinition(new UUninterpreted(""));
        return element;
    }

    /** Gives a new property the multiplicity and initial value every legacy property has. */
    public static <T extends UProperty> T property(T property) {
        property.setMultiplicity(new UMultiplicity());
        UExpression initialValue = new UExpression();
        initialValue.setBody(new UUninterpreted(""));
        property.setInitialValue(initialValue);
        return property;
    }

    public static UMultiplicity multiplicity(int lower, int upper) {
        UMultiplicity multiplicity = new UMultiplicity();
        // Bounds are taken as given, with no check that lower does not exceed upper.
        multiplicity.getMultiplicityRanges().add(new UMultiplicityRange(lower, upper));
        return multiplicity;
    }

    /** Adds an end of {@code type} named {@code name} to {@code association}, linking both sides. */
    public static UAssociationEnd end(UAssociation association, UClassifier type, String name) {
        // The end is named first and then given the property defaults. The type's list of
        // association ends is also updated.
        UAssociationEnd end = property(named(new UAssociationEnd(), name));
        end.setType(type);
        end.setAssociation(association);
        association.getConnections().add(end);
        type.getAssociationEnds().add(end);
        return end;
    }

    public static <T extends UStateVertex> T vertex(UCompositeState container, T vertex) {
        vertex.setContainer(container);
        container.getSubvertexes().add(vertex);
        return vertex;
    }

    /** Makes {@code machine} a behaviour of {@code context} with a new top state, and returns the top state. */
    public static UCompositeState top(UStateMachine machine, UModelElementImp context) {
        // The new top state is always named "top".
        UCompositeState top = named(new UCompositeState(), "top");
        machine.setContext(context);
        context.getBehavior().add(machine);
        machine.setTop(top);
        return top;
    }

    public static UInteraction interaction(UCollaboration collaboration, String name) {
        UInteraction interaction = named(new UInteraction(), name);
        interaction.setContext(collaboration);
        collaboration.getInteractions().add(interaction);
        return interaction;
    }

    /** A transition of {@code machine} from {@code source} to {@code target}, linking all sides. */
    public static UTransition transition(UStateMachine machine, UStateVertex source, UStateVertex target) {
        UTransition transition = new UTransition();
        transition.setSource(source);
        transition.setTarget(target);
        transition.setTransitionsInv(machine);
        source.getOutgoings().add(transition);
        target.getIncomings().add(transition);
        // Only activity graphs also list the transition themselves.
        if (machine instanceof UActivityGraph graph) {
            graph.getTransitions().add(transition);
        }
        return transition;
    }

    /** A message of {@code interaction} with an action, linking the roles among its ends. */
    public static UMessage message(UInteraction interaction, UMessageEnd sender, UMessageEnd receiver, String name) {
        UMessage message = named(new UMessage(), name);
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setAction(new UAction());
        message.setInteraction(interaction);
        interaction.getMessages().add(message);
        // The message is added to a role's sender or receiver list only when that end is a
        // classifier role.
        if (sender instanceof UClassifierRole role) {
            role.getSenderInvs().add(message);
        }
        if (receiver instanceof UClassifierRole role) {
            role.getReceiverInvs().add(message);
        }
        return message;
    }

    public static <T extends UDiagram> T diagram(T diagram, String name, String type) {
        diagram.setDiagramType(type);
        return named(diagram, name);
    }

    /** Shows {@code model} on {@code diagram} by {@code presentation}, linking both sides. */
    public static <T extends JomtPresentation> T shown(T presentation, UModelElementImp model, UDiagram diagram) {
        presentation.setModel(model);
        // A null model is allowed, in which case only the reverse link is skipped.
        if (model != null) {
            model.getPresentations().add(presentation);
        }
        presentation.setDiagram(diagram);
        diagram.getPresentations().add(presentation);
        // The location is reset to the origin, so rect must be called after shown or its location
        // is overwritten.
        presentation.setLocation(new Pnt2d(0, 0));
        presentation.setLocalMovement(new Pnt2d(0, 0));
        return presentation;
    }

    public static <T extends RectPresentation> T rect(T presentation, double x, double y, double w, double h) {
        presentation.setLocation(new Pnt2d(x, y));
        presentation.setWidth(w);
        presentation.setHeight(h);
        return presentation;
    }

    /** Makes {@code presentation} a line from {@code source} to {@code target} through {@code points}. */
    public static <T extends BinaryRelationPresentation> T edge(T presentation, JomtPresentation source,
            JomtPresentation target, Pnt2d... points) {
        presentation.setSourcePresentation(source);
        presentation.setTargetPresentation(target);
        // Each end lists the presentation as a client, and the presentation lists both ends as
        // servers.
        source.getClients().add(presentation);
        target.getClients().add(presentation);
        presentation.getServers().add(source);
        presentation.getServers().add(target);
        // With no points given, the varargs array is empty.
        presentation.setPoints(points);
        return presentation;
    }

    public static Object get(EObject object, String feature) {
        // The feature is looked up by name on the object's own EClass.
        return object.eGet(object.eClass().getEStructuralFeature(feature));
    }

    /** The serialization stream of an entity store: the standard header, then magic 0xee and version 1. */
    private static class EntityStoreOutputStream extends ObjectOutputStream {
        EntityStoreOutputStream(OutputStream out) throws IOException {
            super(out);
        }

        @Override
        protected void writeStreamHeader() throws IOException {
            super.writeStreamHeader();
            // writeStreamHeader runs from the constructor, so these two shorts come before the
            // first object in every stream.
            writeShort(0xee);
            writeShort(1);
        }
    }
}
