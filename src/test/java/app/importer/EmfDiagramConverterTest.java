/*
 * Checks that a project built in memory from the legacy UModel and presentation classes, once
 * written to a project file and read back by the importer, becomes an EMF resource whose UML model
 * and diagrams match it. Each test assembles elements and presentations with the static helpers
 * and the private line, label, activation, topic and role helpers. It then calls load, picks each
 * converted diagram with only, and checks its presentations by index: their model objects,
 * geometry and links to one another. The index checks rely on the converter's output order, in
 * which each line made by line is followed by its name label and some presentations, such as
 * qualifier boxes or gate copies, are added by the conversion itself. load must run before
 * diagnostic is read, since load is the only place that sets that field.
 */
package app.importer;

import static app.importer.AstaFixture.diagram;
import static app.importer.AstaFixture.edge;
import static app.importer.AstaFixture.end;
import static app.importer.AstaFixture.get;
import static app.importer.AstaFixture.interaction;
import static app.importer.AstaFixture.message;
import static app.importer.AstaFixture.named;
import static app.importer.AstaFixture.own;
import static app.importer.AstaFixture.property;
import static app.importer.AstaFixture.rect;
import static app.importer.AstaFixture.shown;
import static app.importer.AstaFixture.stereotype;
import static app.importer.AstaFixture.top;
import static app.importer.AstaFixture.transition;
import static app.importer.AstaFixture.vertex;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.jomt.jmodel.ActionStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.esm.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.esm.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.esm.caddies.jomt.jmodel.CombinedFragmentPresentation;
import JP.co.esm.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ConnectorPresentation;
import JP.co.esm.caddies.jomt.jmodel.DependencyPresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.LabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.ExtendPresentation;
import JP.co.esm.caddies.jomt.jmodel.FinalStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.FramePresentation;
import JP.co.esm.caddies.jomt.jmodel.GeneralizationGroupPresentation;
import JP.co.esm.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.LinePresentation;
import JP.co.esm.caddies.jomt.jmodel.IncludePresentation;
import JP.co.esm.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.InteractionUsePresentation;
import JP.co.esm.caddies.jomt.jmodel.LinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMBoundaryPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMEdgePresentation;
import JP.co.esm.caddies.jomt.jmodel.MMLinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMTopicPresentation;
import JP.co.esm.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.esm.caddies.jomt.jmodel.MessagePresentation;
import JP.co.esm.caddies.jomt.jmodel.NoteAnchorPresentation;
import JP.co.esm.caddies.jomt.jmodel.NotePresentation;
import JP.co.esm.caddies.jomt.jmodel.ObjectLinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.PackagePresentation;
import JP.co.esm.caddies.jomt.jmodel.ObjectClassPresentation;
import JP.co.esm.caddies.jomt.jmodel.PartPresentation;
import JP.co.esm.caddies.jomt.jmodel.PolyLinePresentation;
import JP.co.esm.caddies.jomt.jmodel.PortPresentation;
import JP.co.esm.caddies.jomt.jmodel.RectPresentation;
import JP.co.esm.caddies.jomt.jmodel.StateInvariantPresentation;
import JP.co.esm.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.esm.caddies.jomt.jmodel.TerminationPresentation;
import JP.co.esm.caddies.jomt.jmodel.TextPresentation;
import JP.co.esm.caddies.jomt.jmodel.TransitionPresentation;
import JP.co.esm.caddies.jomt.jmodel.UsagePresentation;
import JP.co.esm.caddies.jomt.jmodel.UseCasePresentation;
import JP.co.esm.caddies.jomt.jmodel.SimpleStatePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UPartition;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationEndRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaborationDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UGate;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionUse;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.USequenceDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UStateInvariant;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULinkEnd;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UEvent;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UFinalState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USimpleState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UConnector;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectorEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtend;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagramImp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dg.Ellipse;
import net.astah.dd.dg.Group;
import net.astah.dd.dg.Image;
import net.astah.dd.dg.Polyline;
import net.astah.dd.dg.Rectangle;
import net.astah.dd.dg.Style;
import net.astah.dd.dg.Text;

import net.astah.golf.geom2D.Offset;
import net.astah.golf.geom2D.Point;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.PathPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.SequenceMessagePresentation;
import net.astah.jmodel.StyleMap;
import net.astah.jmodel.UMLActivityDiagram;
import net.astah.jmodel.UMLClassDiagram;
import net.astah.jmodel.UMLCommunicationDiagram;
import net.astah.jmodel.UMLCompositeStructureDiagram;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLObjectDiagram;
import net.astah.jmodel.UMLSequenceDiagram;
import net.astah.jmodel.UMLStateChartDiagram;
import net.astah.jmodel.UMLUseCaseDiagram;
import net.astah.model.extension.Hyperlink;
import net.astah.model.extension.ModelExtensions;
import net.astah.notation.mindmap.MMBoundaryShape;
import net.astah.notation.mindmap.MMBranchEdge;
import net.astah.notation.mindmap.MMDiagram;
import net.astah.notation.mindmap.MMDiagramElement;
import net.astah.notation.mindmap.MMLinkEdge;
import net.astah.notation.mindmap.MMOrientationKind;
import net.astah.notation.mindmap.MMTopicShape;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Usage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The casts of values read through get into typed lists are unchecked, and this silences those
 * warnings for every test.
 */
@SuppressWarnings("unchecked")
class EmfDiagramConverterTest {

    /**
     * JUnit gives each test its own empty directory, where load writes the project file before
     * importing it.
     */
    @TempDir
    Path dir;

    /**
     * Holds the importer's diagnostic from the latest load call; it stays null until a test has
     * loaded a project.
     */
    private Diagnostic diagnostic;

    @Test
    void convertsAClassDiagram() throws Exception {
        // Two interfaces, a dependency from Item to Order and a comment attached to Item, each
        // shown on one class diagram.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UInterface item = named(own(project, new UInterface()), "Item");
        UDiagram classes = diagram(own(project, new UDiagram()), "class", "Class Diagram");
        // Order's box sits at (10, 20) with size 100 x 60, which the location, width and height
        // checks below read back.
        ClassifierPresentation orderBox = rect(shown(new ClassifierPresentation(), order, classes), 10, 20, 100, 60);
        ClassifierPresentation itemBox = rect(shown(new ClassifierPresentation(), item, classes), 200, 20, 80, 40);
        UDependency uses = named(own(project, new UDependency()), "uses");
        // The client is Item and the supplier is Order, so the converted dependency's first client
        // must be the converted Item.
        uses.getClient().add(item);
        uses.getSupplier().add(order);
        DependencyPresentation usesLine = line(shown(new DependencyPresentation(), uses, classes), itemBox, orderBox);
        // One bend point at (150, 50), which the converted path keeps as its only point.
        usesLine.setPoints(new Pnt2d[] { new Pnt2d(150, 50) });
        UComment comment = named(own(project, new UComment()), "");
        comment.setBody("checked daily");
        comment.getAnnotatedElement().add(item);
        NotePresentation note = rect(shown(new NotePresentation(), comment, classes), 200, 120, 90, 30);
        // The anchor has no model element of its own; the annotated element is set on the
        // presentation and must come back both on the converted anchor and as the comment's
        // annotated element.
        NoteAnchorPresentation anchor = line(shown(new NoteAnchorPresentation(), null, classes), note, itemBox);
        anchor.setAnnotatedElement(item);

        Resource resource = load(project);

        Model model = (Model) resource.getContents().get(0);
        org.eclipse.uml2.uml.Class eOrder = (org.eclipse.uml2.uml.Class) model.getOwnedType("Order");
        org.eclipse.uml2.uml.Class eItem = (org.eclipse.uml2.uml.Class) model.getOwnedType("Item");
        UMLClassDiagram classDiagram = only(resource, UMLClassDiagram.class);
        assertEquals("class", get(classDiagram, "name"));
        assertSame(model, get(classDiagram, "owner"));
        List<Presentation> shapes = classDiagram.getPresentations();
        // Seven presentations: two boxes, the dependency and its name label, the note, and the
        // anchor and its name label, since line adds a label after each line it draws.
        assertEquals(7, shapes.size());
        Presentation eOrderBox = shapes.get(0);
        assertSame(eOrder, eOrderBox.getModelObject());
        assertEquals(new Point(10, 20), get(eOrderBox, "location"));
        assertEquals(100.0, get(eOrderBox, "width"));
        assertEquals(60.0, get(eOrderBox, "height"));
        assertSame(eItem, shapes.get(1).getModelObject());
        Presentation eUses = shapes.get(2);
        assertSame(eItem, ((Dependency) eUses.getModelObject()).getClients().get(0));
        // The line was drawn from itemBox to orderBox, so source is Item's converted box at index
        // 1 and target is Order's at index 0.
        assertEquals(List.of(shapes.get(1), eOrderBox), List.of(get(eUses, "source"), get(eUses, "target")));
        assertEquals(List.of(new Point(150, 50)), ((PathPresentation) eUses).getPoints());
        assertSame(shapes.get(3), get(eUses, "namePresentation"));
        // The point (5, 5) is where the line helper places every name label.
        assertEquals(new Point(5, 5), get(shapes.get(3), "location"));
        Comment eComment = (Comment) shapes.get(4).getModelObject();
        assertEquals("checked daily", eComment.getBody());
        Presentation eAnchor = shapes.get(5);
        assertSame(shapes.get(4), get(eAnchor, "source"));
        assertSame(eItem, get(eAnchor, "annotatedElement"));
        assertEquals(List.of(eItem), eComment.getAnnotatedElements());
        // OK severity means the import recorded no warning or error for this project.
        assertEquals(Diagnostic.OK, diagnostic.getSeverity());
    }

    @Test
    void convertsASequenceDiagram() throws Exception {
        // A checkout interaction between a client role on Item and a server role on Order, with a
        // call inside a par fragment, a destruction, a gate message, a state invariant and an
        // interaction use.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UInterface item = named(own(project, new UInterface()), "Item");
        UCollaboration collaboration = named(own(project, new UCollaboration()), "checkout");
        UInteraction interaction = interaction(collaboration, "checkout");
        USequenceDiagram sequence = diagram(own(project, new USequenceDiagram()), "sequence", "Sequence Diagram");
        // The diagram and the collaboration are linked in both directions before conversion.
        sequence.setCollaboration(collaboration);
        collaboration.setDiagram(sequence);
        UClassifierRole client = role(collaboration, "client", item);
        UClassifierRole server = role(collaboration, "server", order);
        UMessage call = message(interaction, client, server, "total");
        call.setIndex("1");
        // The client box is at x 10 and the server box at x 150, each 80 wide; their activations
        // below are placed at x 45 and x 185.
        ClassifierRolePresentation clientBox = rect(shown(new ClassifierRolePresentation(), client, sequence),
                10, 10, 80, 30);
        ClassifierRolePresentation serverBox = rect(shown(new ClassifierRolePresentation(), server, sequence),
                150, 10, 80, 30);
        // Read back as 200.0 from the converted server lifeline.
        serverBox.setLifelineLength(200);
        // The call goes from the activation at (45, 60) on the client to the one at (185, 70) on
        // the server.
        ActivationPresentation sending = activation(clientBox, 45, 60);
        ActivationPresentation receiving = activation(serverBox, 185, 70);
        MessagePresentation callLine = line(shown(new MessagePresentation(), call, sequence), sending, receiving);
        // The end points (40, 80) and (185, 80) reappear as sourcePoint and targetPoint of the
        // converted message.
        callLine.setSourceEndX(40);
        callLine.setSourceEndY(80);
        callLine.setTargetEndX(185);
        callLine.setTargetEndY(80);
        callLine.setMessage(call);
        callLine.setIndex("1");
        // The termination points to the server lifeline and to the receiving activation, and the
        // activation points back, so the converted destruction and execution can reference each
        // other.
        TerminationPresentation end = rect(shown(new TerminationPresentation(), null, sequence), 180, 180, 10, 10);
        end.getServers().add(serverBox);
        end.setRelatedAp(receiving);
        receiving.setRelatedTp(end);
        // The fragment is not created through own; it is attached to the interaction as its
        // enclosing interaction and listed among the collaboration's owned elements.
        UCombinedFragment choice = named(new UCombinedFragment(), "choice");
        choice.setOperator(UInteractionOperator.PAR);
        choice.setEnclosingInteraction(interaction);
        collaboration.getAllOwnedElements().add(choice);
        CombinedFragmentPresentation choiceBox = rect(shown(new CombinedFragmentPresentation(), choice, sequence), 5,
                50, 240, 100);
        // Two passes: pass 0 adds an operand covering the client and a guard label at y 55, pass 1
        // adds one covering the server with a guard label at y 55 + 50 = 105, which the second
        // guard label's location check expects.
        for (int i = 0; i < 2; i++) {
            UInteractionOperand operand = named(new UInteractionOperand(), "");
            operand.setEnclosingFragment(choice);
            choice.getOperands().add(operand);
            choice.getCovereds().add(i == 0 ? client : server);
            choiceBox.getServers().add(i == 0 ? clientBox : serverBox);
            choiceBox.getAllGuardPresentations().add(label(sequence, 10, 55 + 50 * i, 40, 10));
        }
        // A single offset of 50 for two operands, read back unchanged as operandOffsets.
        choiceBox.getOperandOffsets().add(50.0);
        // Placing the call in the first operand makes its send and receive occurrences that
        // operand's fragments after conversion.
        call.setOperand((UInteractionOperand) choice.getOperands().get(0));

        // The frame stands for the interaction itself and becomes the container of the gate point
        // below.
        FramePresentation frame = rect(shown(new FramePresentation(), interaction, sequence), 0, 0, 300, 300);
        // A formal gate of the interaction, also listed among the collaboration's owned elements.
        UGate gate = named(new UGate(), "");
        gate.setInteraction(interaction);
        interaction.getAllFormalGates().add(gate);
        collaboration.getAllOwnedElements().add(gate);
        UMessage ask = message(interaction, gate, client, "ask");
        // The gate is drawn as a tiny activation presentation whose father is the frame.
        ActivationPresentation gatePoint = rect(shown(new ActivationPresentation(), gate, sequence), 0, 175, 4, 4);
        gatePoint.setFather(frame);
        // Arguments are evaluated left to right, so the message presentation is shown before the
        // client activation at (45, 170), and both before the name label that line adds.
        line(shown(new MessagePresentation(), ask, sequence), gatePoint, activation(clientBox, 45, 170))
                .setMessage(ask);
        UStateInvariant ready = named(new UStateInvariant(), "ready");
        UInteractionUse reuse = named(new UInteractionUse(), "reuse");
        reuse.setRefersTo(interaction);
        // The interaction use refers back to the same interaction and has an empty argument.
        reuse.setArgument("");
        // Both fragments are enclosed by the interaction and cover only the server role.
        for (UInteractionFragment fragment : List.of(ready, reuse)) {
            fragment.setEnclosingInteraction(interaction);
            fragment.getCovereds().add(server);
            collaboration.getAllOwnedElements().add(fragment);
        }
        rect(shown(new StateInvariantPresentation(), ready, sequence), 170, 120, 40, 15).getServers().add(serverBox);
        rect(shown(new InteractionUsePresentation(), reuse, sequence), 140, 150, 100, 30).getServers().add(serverBox);

        Resource resource = load(project);

        Model model = (Model) resource.getContents().get(0);
        org.eclipse.uml2.uml.Class eOrder = (org.eclipse.uml2.uml.Class) model.getOwnedType("Order");
        UMLSequenceDiagram sequenceDiagram = only(resource, UMLSequenceDiagram.class);
        Interaction eCheckout = (Interaction) get(sequenceDiagram, "interaction");
        assertSame(model, eCheckout.getOwner());
        List<Presentation> figures = sequenceDiagram.getPresentations();
        // Eighteen figures: the seventeen presentations built above plus one the converter adds
        // for the gate the ask message leaves from, found at index 12.
        assertEquals(18, figures.size());
        // Index 1 is the server box, converted to a lifeline presentation whose lifeline
        // represents a property typed by the converted Order.
        Lifeline eServer = ((LifelinePresentation) figures.get(1)).getLifeline();
        assertEquals("server", eServer.getName());
        assertSame(eOrder, eServer.getRepresents().getType());
        assertEquals(200.0, get(figures.get(1), "lifelineLength"));
        // Index 3 is the receiving activation at (185, 70), covering only the server lifeline.
        ExecutionSpecification eReceiving = (ExecutionSpecification) figures.get(3).getModelObject();
        assertEquals(List.of(eServer), eReceiving.getCovereds());
        assertEquals(new Point(185, 70), get(figures.get(3), "location"));
        assertEquals(List.of(figures.get(1)), get(figures.get(3), "coveredLifelines"));
        // Index 4 is the call, which leaves from the sending activation at index 2.
        SequenceMessagePresentation eCall = (SequenceMessagePresentation) figures.get(4);
        Message eTotal = eCall.getMessage();
        Message eAsk = (Message) figures.get(13).getModelObject();
        // The interaction's messages keep the order in which they were created, call first and ask
        // second.
        assertEquals(List.of(eTotal, eAsk), eCheckout.getMessages());
        // the interaction's message occurrences are the messages' ends, no more
        List<EObject> occurrences = new ArrayList<>();
        eCheckout.eAllContents().forEachRemaining(o -> {
            if (o instanceof MessageOccurrenceSpecification) {
                occurrences.add(o);
            }
        });
        // Three ends in total: ask's send end is a gate rather than a message occurrence, so only
        // its receive event counts.
        assertEquals(Set.of(eTotal.getSendEvent(), eTotal.getReceiveEvent(), eAsk.getReceiveEvent()),
                Set.copyOf(occurrences));
        assertSame(figures.get(2), eCall.getSource());
        assertSame(figures.get(3), eCall.getTarget());
        // The call's receive end doubles as the start of the receiving activation.
        assertSame(eReceiving.getStart(), eTotal.getReceiveEvent());
        ExecutionSpecification eSending = (ExecutionSpecification) figures.get(2).getModelObject();
        // a call sent from the activation does not end it: the activation finishes at an occurrence of its own
        assertInstanceOf(ExecutionOccurrenceSpecification.class, eSending.getFinish());
        // The send occurrence covers the same lifelines as the sending activation it leaves from.
        assertEquals(eSending.getCovereds(), ((OccurrenceSpecification) eTotal.getSendEvent()).getCovereds());
        assertEquals(new Point(40, 80), get(eCall, "sourcePoint"));
        assertEquals(new Point(185, 80), get(eCall, "targetPoint"));
        Presentation eEnd = figures.get(6);
        // The destruction at index 6 and the receiving activation at index 3 reference each other,
        // as the termination and the activation did.
        assertSame(figures.get(3), get(eEnd, "execution"));
        assertSame(eEnd, get(figures.get(3), "destruction"));
        assertEquals(new Point(180, 180), get(eEnd, "location"));
        Presentation eChoiceBox = figures.get(7);
        CombinedFragment eChoice = (CombinedFragment) eChoiceBox.getModelObject();
        assertEquals(InteractionOperatorKind.PAR_LITERAL, eChoice.getInteractionOperator());
        // Only the call's two occurrences end up in the first operand.
        assertEquals(List.of(eTotal.getSendEvent(), eTotal.getReceiveEvent()),
                eChoice.getOperands().get(0).getFragments());
        assertEquals(List.of(50.0), get(eChoiceBox, "operandOffsets"));
        assertEquals(new Point(10, 105), get(((List<EObject>) get(eChoiceBox, "guardLabels")).get(1), "location"));
        // The fragment covers the lifelines at indexes 0 and 1, from the two servers added in the
        // operand loop.
        assertEquals(List.of(figures.get(0), figures.get(1)), get(eChoiceBox, "coveredLifelines"));
        Gate eGate = (Gate) figures.get(11).getModelObject();
        // The gate point keeps the frame at index 10 as its container.
        assertSame(figures.get(10), get(figures.get(11), "container"));
        // the message leaves from a copy of the gate, shown by a presentation of its own
        Gate eSendGate = (Gate) eAsk.getSendEvent();
        assertSame(eSendGate, figures.get(12).getModelObject());
        // The send gate copy is added to the interaction's formal gates after the declared gate.
        assertEquals(List.of(eGate, eSendGate), eCheckout.getFormalGates());
        assertEquals("ready", ((StateInvariant) figures.get(16).getModelObject()).getName());
        assertEquals(List.of(figures.get(1)), get(figures.get(16), "coveredLifelines"));
        // The interaction use at index 17 refers to the converted checkout interaction.
        assertSame(eCheckout, ((InteractionUse) figures.get(17).getModelObject()).getRefersTo());
        assertEquals(new Point(140, 150), get(figures.get(17), "location"));
        assertEquals(Diagnostic.OK, diagnostic.getSeverity());
    }

    @Test
    void receivesAReplyInsideTheCallersActivation() throws Exception {
        // A client calls a server and gets an unnamed reply; each role has one activation and no
        // base classifier.
        UModel project = named(new UModel(), "project");
        UCollaboration collaboration = named(own(project, new UCollaboration()), "talk");
        UInteraction interaction = interaction(collaboration, "talk");
        USequenceDiagram sequence = diagram(own(project, new USequenceDiagram()), "sequence", "Sequence Diagram");
        sequence.setCollaboration(collaboration);
        collaboration.setDiagram(sequence);
        UClassifierRole[] roles = { role(collaboration, "client", null), role(collaboration, "server", null) };
        ActivationPresentation[] activations = new ActivationPresentation[2];
        for (int i = 0; i < 2; i++) {
            // Pass i puts its box at x 10 + 140i and its activation at x 45 + 140i, so the client
            // activation is at x 45 and the server's at x 185.
            activations[i] = activation(rect(shown(new ClassifierRolePresentation(), roles[i], sequence), 10 + 140 * i,
                    10, 80, 30), 45 + 140 * i, 60);
        }
        for (int i = 0; i < 2; i++) {
            // Pass 0 sends ask from client to server; pass 1 sends the reply from server to
            // client, marked as a return message.
            UMessage message = message(interaction, roles[i], roles[1 - i], i == 0 ? "ask" : "");
            message.setReturnMsg(i == 1);
            line(shown(new MessagePresentation(), message, sequence), activations[i], activations[1 - i])
                    .setMessage(message);
        }

        // The interaction is reached through the only sequence diagram of the loaded resource.
        Interaction eTalk = (Interaction) get(only(load(project), UMLSequenceDiagram.class), "interaction");
        Message eAsk = eTalk.getMessages().get(0);
        Message eReply = eTalk.getMessages().get(1);
        // The first execution specification in fragment order, which the checks take to be the
        // client's activation.
        ExecutionSpecification eClient = (ExecutionSpecification) eTalk.getFragments().stream()
                .filter(ExecutionSpecification.class::isInstance).findFirst().get();
        // the reply arrives while the client's activation runs: it starts at an occurrence of its own
        assertInstanceOf(ExecutionOccurrenceSpecification.class, eClient.getStart());
        assertEquals(eClient.getCovereds(), ((OccurrenceSpecification) eReply.getReceiveEvent()).getCovereds());
        // In fragment order, ask is sent before the reply is received.
        assertTrue(eTalk.getFragments().indexOf(eAsk.getSendEvent()) < eTalk.getFragments()
                .indexOf(eReply.getReceiveEvent()));
    }

    @Test
    void convertsAMindMapWithImages() throws Exception {
        // A root topic with a branch to a task topic that has an icon, an image and a boundary, a
        // labelled link from the task to another topic, and a free-standing picture.
        UModel project = named(new UModel(), "project");
        UMindMapDiagramImp map = diagram(own(project, new UMindMapDiagramImp()), "mindmap", "MindMap");
        // Topics are 60 x 20, so the root's bounds come back as (100, 100, 60, 20); depth 0 marks
        // the root.
        MMTopicPresentation root = topic(map, "plan", 100, 100, 0);
        map.setRoot(root);
        MMTopicPresentation task = topic(map, "task", 250, 60, 1);
        task.setPosition("right");
        task.getIcons().add("flag");
        // A 4 x 3 image attached to the task; it is removed from the diagram's list so the task
        // alone holds it, and the task's converted image is checked as JPEG.
        ImagePresentation photo = rect(shown(new ImagePresentation(), null, map), 0, 0, 4, 3);
        photo.setImage(new ImageIcon(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB)));
        task.setImagePresentation(photo);
        map.getPresentations().remove(photo);
        // A branch edge from root to task with end inclinations and two bend points; the second
        // bend point (250, 70) is read back as waypoint 1.
        MMEdgePresentation branch = line(shown(new MMEdgePresentation(), null, map), root, task);
        branch.setParentTopic(root);
        branch.setChildTopic(task);
        branch.setSourceInclination(new Pnt2d(1, 0));
        branch.setTargetInclination(new Pnt2d(-1, 0));
        branch.setPoints(new Pnt2d[] { new Pnt2d(180, 110), new Pnt2d(250, 70) });
        root.setEdge(branch);
        // The boundary encloses the task and is marked visible.
        MMBoundaryPresentation boundary = rect(shown(new MMBoundaryPresentation(), null, map), 240, 50, 80, 40);
        boundary.setTopic(task);
        boundary.setVisible(true);
        MMTopicPresentation other = topic(map, "other", 250, 160, 1);
        MMLinkPresentation link = line(shown(new MMLinkPresentation(), null, map), task, other);
        // In the converted waypoints, the start inclination (280, 100) is checked at index 1 and
        // the target end (260, 160) at index 3.
        link.setSourceEndPnt(new Pnt2d(260, 80));
        link.setTargetEndPnt(new Pnt2d(260, 160));
        link.setStartInclination(new Pnt2d(280, 100));
        link.setEndInclination(new Pnt2d(280, 140));
        ((LabelPresentation) link.getNamePresentation()).setLabel("depends");
        // a mind map shows the labels of its lines within the lines
        map.getPresentations().removeIf(p -> p.getClass() == LabelPresentation.class);
        // A picture with no topic stays in the diagram and converts to a PNG image at (400, 10)
        // with size 4 x 3.
        ImagePresentation picture = rect(shown(new ImagePresentation(), null, map), 400, 10, 4, 3);
        picture.setImage(new ImageIcon(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB)));

        Resource resource = load(project);

        MMDiagram eMap = only(resource, MMDiagram.class);
        List<MMDiagramElement> elements = eMap.getElements();
        // Seven elements: the three topics, the branch, the boundary, the link and the free
        // picture; the removed labels and the task's image do not count.
        assertEquals(7, elements.size());
        MMTopicShape eRoot = (MMTopicShape) elements.get(0);
        assertSame(eRoot, get(eMap, "root"));
        assertEquals("plan", eRoot.getText());
        assertBounds(100, 100, 60, 20, (Bounds) get(eRoot, "bounds"));
        // The expected order places the root first and the task and other topics at indexes 5 and
        // 6, after the edges, the boundary and the picture.
        MMTopicShape eTask = (MMTopicShape) elements.get(5);
        assertEquals(MMOrientationKind.RIGHT, eTask.getOrientation());
        // The icon name flag resolves to a PNG path under the mind map icon folder.
        assertTrue(eTask.getIcons().get(0).getSource().endsWith("/icons/mindmap/flag.png"));
        assertImage("jpeg", 4, 3, eTask.getImage().getSource());
        MMBranchEdge eBranch = (MMBranchEdge) elements.get(1);
        assertSame(eRoot, eBranch.getParentTopic());
        assertSame(eTask, eBranch.getChildTopic());
        assertEquals(List.of(250.0, 70.0), xy(((List<net.astah.dd.dc.Point>) get(eBranch, "waypoints")).get(1)));
        assertSame(eTask, ((MMBoundaryShape) elements.get(2)).getTopic());
        MMLinkEdge eLink = (MMLinkEdge) elements.get(3);
        assertSame(eTask, eLink.getSourceTopic());
        assertSame(elements.get(6), eLink.getTargetTopic());
        assertEquals(List.of(280.0, 100.0), xy(((List<net.astah.dd.dc.Point>) get(eLink, "waypoints")).get(1)));
        assertEquals(List.of(260.0, 160.0), xy(((List<net.astah.dd.dc.Point>) get(eLink, "waypoints")).get(3)));
        // The link's label text survives although its label presentation was taken out of the
        // diagram list.
        assertEquals("depends", eLink.getLabels().get(0).getText());
        Image ePicture = (Image) get(elements.get(4), "graphic");
        assertBounds(400, 10, 4, 3, ePicture.getBounds());
        assertImage("png", 4, 3, ePicture.getSource());
        // The picture's shared style is referenced by the name Image.
        assertEquals("Image", proxyName(ePicture.getSharedStyles().get(0)));
    }

    /**
     * Compares the four values as one list so a failure shows all of them at once.
     */
    private static void assertBounds(double x, double y, double w, double h, Bounds bounds) {
        assertEquals(List.of(x, y, w, h), List.of(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
    }

    /**
     * Gives a point's coordinates as a list for compact equality checks.
     */
    private static List<Double> xy(net.astah.dd.dc.Point point) {
        return List.of(point.getX(), point.getY());
    }

    /** Asserts that {@code uri} holds an image of the given format and size. */
    private static void assertImage(String format, int width, int height, String uri) throws IOException {
        // The expected data URI prefix, for example data:image/png;base64, for format png.
        String prefix = "data:image/" + format + ";base64,";
        assertTrue(uri.startsWith(prefix), uri);
        // Decodes the payload after the prefix; a malformed Base64 payload throws and fails the
        // test.
        byte[] bytes = Base64.getDecoder().decode(uri.substring(prefix.length()));
        // ImageIO.read returns null when no reader handles the bytes, so an unreadable image fails
        // at the size check with an exception.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        assertEquals(List.of(width, height), List.of(image.getWidth(), image.getHeight()));
    }

    @Test
    void convertsEachPresentationToItsOwnKind() throws Exception {
        // One class diagram holding a presentation of each kind the converter handles, plus a
        // generalization group and a stereotyped usage.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UInterface item = named(own(project, new UInterface()), "Item");
        // Item generalizes to Order, so the converted generalization's general must be Order's
        // model object.
        UGeneralization kind = named(own(project, new UGeneralization()), "");
        kind.setSubtype(item);
        kind.setSupertype(order);
        item.getGeneralizations().add(kind);
        UPackage shop = named(own(project, new UPackage()), "shop");
        UDiagram classes = diagram(own(project, new UDiagram()), "class", "Class Diagram");
        ClassifierPresentation orderBox = rect(shown(new ClassifierPresentation(), order, classes), 0, 0, 50, 20);
        ClassifierPresentation itemBox = rect(shown(new ClassifierPresentation(), item, classes), 0, 50, 50, 20);
        GeneralizationPresentation kindLine = line(shown(new GeneralizationPresentation(), kind, classes), itemBox,
                orderBox);
        rect(shown(new PackagePresentation(), shop, classes), 100, 50, 50, 20);
        // The text hello is read back from the converted text presentation at index 5.
        rect(shown(new TextPresentation(), null, classes), 200, 0, 50, 20).setText("hello");
        rect(shown(new RectPresentation(), null, classes), 200, 50, 50, 20);
        // Plain lines have no model element and get their end locations directly rather than
        // through rect.
        LinePresentation line = shown(new LinePresentation(), null, classes);
        line.setStartLocation(new Pnt2d(300, 0));
        line.setEndLocation(new Pnt2d(350, 10));
        PolyLinePresentation polyLine = shown(new PolyLinePresentation(), null, classes);
        polyLine.setStartLocation(new Pnt2d(300, 50));
        polyLine.setEndLocation(new Pnt2d(350, 60));
        // Three points, of which the middle one (320, 70) is checked on the converted polyline.
        polyLine.setPoints(new Pnt2d[] { new Pnt2d(300, 50), new Pnt2d(320, 70), new Pnt2d(350, 60) });
        ImagePresentation picture = rect(shown(new ImagePresentation(), null, classes), 300, 100, 4, 3);
        picture.setImage(new ImageIcon(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB)));
        // The source end (25, 35) and depth 2 are read back from the converted group at index 10.
        GeneralizationGroupPresentation group = shown(new GeneralizationGroupPresentation(), null, classes);
        group.setSourceEndX(25);
        group.setSourceEndY(35);
        group.setDepth(2);
        // the fourth server of a generalization is its group
        kindLine.getServers().addAll(List.of(kindLine.getNamePresentation(), group));
        // A usage with the stereotype named use, drawn as a usage presentation and converted with
        // a Usage as its model object.
        UUsage uses = stereotype(named(own(project, new UUsage()), ""), named(new UStereotype(), "use"));
        uses.getClient().add(item);
        uses.getSupplier().add(order);
        line(shown(new UsagePresentation(), uses, classes), itemBox, orderBox);

        Resource resource = load(project);

        List<Presentation> shapes = only(resource, UMLClassDiagram.class).getPresentations();
        // Thirteen shapes in build order, with a name label after each of the two lines made by
        // line.
        assertEquals(List.of("ClassifierPresentation", "ClassifierPresentation", "GeneralizationPresentation",
                "LabelPresentation", "PackagePresentation", "TextPresentation", "RectPresentation",
                "LinePresentation", "PolyLinePresentation", "ImagePresentation", "GeneralizationGroupPresentation",
                "UsagePresentation", "LabelPresentation"),
                shapes.stream().map(p -> p.eClass().getName()).toList());
        assertSame(((Generalization) shapes.get(2).getModelObject()).getGeneral(), shapes.get(0).getModelObject());
        assertEquals("hello", get(shapes.get(5), "text"));
        assertEquals(new Point(350, 10), get(shapes.get(7), "endLocation"));
        assertEquals(new Point(320, 70), ((List<?>) get(shapes.get(8), "points")).get(1));
        assertImage("png", 4, 3, (String) get(shapes.get(9), "source"));
        // The generalization at index 2 refers to the group at index 10 through its group feature.
        assertSame(shapes.get(10), get(shapes.get(2), "group"));
        assertInstanceOf(Usage.class, shapes.get(11).getModelObject());
        assertEquals(List.of(25.0, 35.0, 2), List.of(get(shapes.get(10), "sourceEndX"),
                get(shapes.get(10), "sourceEndY"),
                get(shapes.get(10), "depth")));
        // A converter built directly over the resource, with an empty map and a fresh diagnostic,
        // returns null for an object that is not a presentation.
        DefaultModelElementConverter converter = new DefaultModelElementConverter(resource, Map.of(),
                new BasicDiagnostic());
        assertNull(converter.convert("not a presentation"));
    }

    @Test
    void convertsObjectDiagramsAndLeavesOutOtherKinds() throws Exception {
        // Two Order instances on an object diagram joined by a link, and a class box on an ER
        // diagram.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UObject order1 = named(own(project, new UObject()), "order1");
        order1.getAllClassifiers().add(order);
        // The object diagram is made inline; order2's box and the link reuse it through
        // order1Box.getDiagram().
        ObjectClassPresentation order1Box = rect(shown(new ObjectClassPresentation(), order1,
                diagram(own(project, new UDiagram()), "object", "Object Diagram")), 0, 0, 9, 9);
        // Read back as true on the first converted instance box.
        order1Box.setClassifierVisibility(true);
        UObject order2 = named(own(project, new UObject()), "order2");
        order2.getAllClassifiers().add(order);
        ObjectClassPresentation order2Box = rect(shown(new ObjectClassPresentation(), order2,
                order1Box.getDiagram()), 50, 0, 9, 9);
        ULink link = named(own(project, new ULink()), "");
        // Each pass adds one link end pointing at an instance, so the link connects order1 and
        // order2.
        for (UObject object : List.of(order1, order2)) {
            ULinkEnd end = named(new ULinkEnd(), "");
            end.setInstance(object);
            end.setLink(link);
            link.getConnections().add(end);
        }
        line(shown(new ObjectLinkPresentation(), link, order1Box.getDiagram()), order1Box, order2Box);
        // The ER diagram holds one class box and is expected to be left out.
        rect(shown(new ClassifierPresentation(), order, diagram(own(project, new UDiagram()), "er", "ER Diagram")),
                0, 0, 9, 9);

        Resource resource = load(project);

        Model model = (Model) resource.getContents().get(0);
        UMLObjectDiagram eObjects = only(resource, UMLObjectDiagram.class);
        // Two instance boxes, the link and the link's name label.
        assertEquals(List.of("InstanceSpecificationPresentation", "InstanceSpecificationPresentation",
                "InstanceSpecificationLinkPresentation", "LabelPresentation"), kinds(eObjects));
        assertInstanceOf(InstanceSpecification.class, eObjects.getPresentations().get(2).getModelObject());
        InstanceSpecification eOrder1 = (InstanceSpecification) eObjects.getPresentations().get(0).getModelObject();
        // The instance keeps Order as its only classifier, now the converted owned type.
        assertEquals(List.of(model.getOwnedType("Order")), eOrder1.getClassifiers());
        assertEquals(true, get(eObjects.getPresentations().get(0), "classifierVisibility"));
        // the diagrams of other kinds are left out with a warning
        assertEquals(3, resource.getContents().size());
        // One child diagnostic, the warning for the dropped diagram, which raises the overall
        // severity to WARNING.
        assertEquals(1, diagnostic.getChildren().size());
        assertEquals(Diagnostic.WARNING, diagnostic.getSeverity());
    }

    /**
     * Lists the EClass names of a diagram's converted presentations in order, for comparing
     * against the expected kinds.
     */
    private static List<String> kinds(UMLDiagram diagram) {
        return diagram.getPresentations().stream().map(p -> p.eClass().getName()).toList();
    }

    @Test
    void convertsTheLabelsOfAnAssociation() throws Exception {
        // An association between Order and Item drawn with role and multiplicity labels at both
        // ends.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UInterface item = named(own(project, new UInterface()), "Item");
        UAssociation lines = named(own(project, new UAssociation()), "lines");
        UAssociationEnd whole = end(lines, order, "order");
        UAssociationEnd part = end(lines, item, "items");
        UDiagram classes = diagram(own(project, new UDiagram()), "class", "Class Diagram");
        ClassifierPresentation orderBox = rect(shown(new ClassifierPresentation(), order, classes), 0, 0, 50, 20);
        ClassifierPresentation itemBox = rect(shown(new ClassifierPresentation(), item, classes), 200, 0, 50, 20);
        AssociationPresentation line = line(shown(new AssociationPresentation(), lines, classes), orderBox, itemBox);
        // End A is the order end and end B the items end, so role and multiplicity labels come
        // back as A then B.
        line.setAssociationEndA(whole);
        line.setAssociationEndB(part);
        line.setRoleAPresentation(label(classes, 55, 5, 30, 10));
        line.setRoleBPresentation(label(classes, 160, 5, 30, 10));
        line.setMultiplicityAPresentation(label(classes, 55, 15, 10, 10));
        line.setMultiplicityBPresentation(label(classes, 185, 15, 10, 10));
        line.setRoleNameVisibility(true);

        Resource resource = load(project);

        List<Presentation> shapes = only(resource, UMLClassDiagram.class).getPresentations();
        // Index 4 because the converter places two qualifier boxes, at indexes 2 and 3, before the
        // line.
        net.astah.jmodel.AssociationPresentation eLine = (net.astah.jmodel.AssociationPresentation) shapes.get(4);
        assertInstanceOf(Association.class, eLine.getModelObject());
        assertSame(shapes.get(0), eLine.getSource());
        assertSame(shapes.get(1), eLine.getTarget());
        // After the line comes its name label at index 5, then the role labels at 6 and 7 and the
        // multiplicity labels at 8 and 9, in the order the setters were called.
        assertEquals(List.of(shapes.get(6), shapes.get(7)), eLine.getRoleLabels());
        // The role B label was placed at (160, 5).
        assertEquals(new Point(160, 5), get(shapes.get(7), "location"));
        assertEquals(List.of(shapes.get(8), shapes.get(9)), eLine.getMultiplicityLabels());
        assertEquals(List.of(shapes.get(2), shapes.get(3)), eLine.getQualifierBoxes());
        assertEquals(true, get(eLine, "roleNameVisibility"));
    }

    @Test
    void convertsTheVerticesAndTransitionsOfAStateMachine() throws Exception {
        // A state machine on Order with an initial pseudostate, a composite state, a simple state,
        // a final state and a transition between the two states.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UStateMachine lifecycle = named(new UStateMachine(), "lifecycle");
        // Vertices are added under this top state; the converted machine becomes an owned behavior
        // of Order.
        UCompositeState top = top(lifecycle, order);
        UPseudostate initial = vertex(top, named(new UPseudostate(), ""));
        initial.setKind(UPseudostateKind.INITIAL);
        UCompositeState open = vertex(top, named(new UCompositeState(), "open"));
        USimpleState paid = vertex(top, named(new USimpleState(), "paid"));
        UFinalState closed = vertex(top, named(new UFinalState(), ""));
        UTransition pay = named(transition(lifecycle, open, paid), "pay");
        // an internal transition with a trigger, shown on no diagram
        UTransition tick = named(new UTransition(), "tick");
        tick.setSource(open);
        tick.setTarget(open);
        tick.setTrigger(named(new UEvent(), "tick"));
        // The internal transition stays on the composite state, and the check below finds it by
        // name in the machine's first region.
        open.getInternalTransition().add(tick);
        UStateChartDiagram states = diagram(own(project, new UStateChartDiagram()), "statechart", "StateChart Diagram");
        states.setStateMachine(lifecycle);
        lifecycle.setDiagram(states);
        rect(shown(new InitialStatePresentation(), initial, states), 0, 50, 10, 10);
        CompositeStatePresentation openBox = rect(shown(new CompositeStatePresentation(), open, states), 0, 0, 40, 20);
        // One region offset of 10, read back as a list.
        openBox.setHorizontalRegionOffsets(new double[] { 10 });
        SimpleStatePresentation paidBox = rect(shown(new SimpleStatePresentation(), paid, states), 100, 0, 40, 20);
        rect(shown(new FinalStatePresentation(), closed, states), 200, 0, 12, 12);
        TransitionPresentation payLine = line(shown(new TransitionPresentation(), pay, states), openBox, paidBox);
        ((LabelPresentation) payLine.getNamePresentation()).setLocalMovement(new Pnt2d(3, -8));

        Resource resource = load(project);

        UMLStateChartDiagram eStates = only(resource, UMLStateChartDiagram.class);
        org.eclipse.uml2.uml.Class eOrder = (org.eclipse.uml2.uml.Class) ((Model) resource.getContents().get(0))
                .getOwnedType("Order");
        assertSame(eOrder.getOwnedBehavior("lifecycle"), get(eStates, "stateMachine"));
        Transition eTick = ((StateMachine) eOrder.getOwnedBehavior("lifecycle")).getRegions().get(0)
                .getTransition("tick");
        // The trigger's event is owned by the package that contains Order.
        assertSame(eOrder.getPackage(), eTick.getTriggers().get(0).getEvent().getOwner());
        assertSame(eOrder, get(eStates, "owner"));
        List<Presentation> shapes = eStates.getPresentations();
        // The composite state becomes a StatePresentation and the simple state a
        // StateVertexPresentation.
        assertEquals(List.of("InitialStatePresentation", "StatePresentation", "StateVertexPresentation",
                "FinalStatePresentation", "TransitionPresentation"),
                shapes.subList(0, 5).stream().map(p -> p.eClass().getName()).toList());
        assertEquals(PseudostateKind.INITIAL_LITERAL, ((Pseudostate) shapes.get(0).getModelObject()).getKind());
        assertEquals(List.of(10.0), get(shapes.get(1), "horizontalRegionOffsets"));
        assertInstanceOf(FinalState.class, shapes.get(3).getModelObject());
        net.astah.jmodel.TransitionPresentation ePay = (net.astah.jmodel.TransitionPresentation) shapes.get(4);
        Transition eTransition = (Transition) ePay.getModelObject();
        assertEquals(List.of("pay", "open", "paid"), List.of(eTransition.getName(), eTransition.getSource().getName(),
                eTransition.getTarget().getName()));
        assertSame(shapes.get(1), ePay.getSource());
        assertSame(shapes.get(2), ePay.getTarget());
        EObject eLabel = ePay.getTransitionLabel();
        assertEquals(new Offset(3, -8), get(eLabel, "localMovement"));
        // The width 30 and height 10 come from the label size the line helper uses.
        assertEquals(List.of(30.0, 10.0), List.of(get(eLabel, "width"), get(eLabel, "height")));
    }

    @Test
    void convertsAMessageOnALink() throws Exception {
        // Two roles on Order joined by an association role, with a message sent along it and drawn
        // as an arrow on the link.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UCollaboration collaboration = named(own(project, new UCollaboration()), "talk");
        UInteraction interaction = interaction(collaboration, "talk");
        UCollaborationDiagram communication = diagram(own(project, new UCollaborationDiagram()), "collaboration",
                "Collaboration Diagram");
        communication.setCollaboration(collaboration);
        collaboration.setDiagram(communication);
        UClassifierRole client = role(collaboration, "client", order);
        UClassifierRole server = role(collaboration, "server", order);
        // Owned by the collaboration and also listed in its owned elements, with one end role per
        // classifier role.
        UAssociationRole wire = named(own(collaboration, new UAssociationRole()), "");
        collaboration.getAllOwnedElements().add(wire);
        for (UClassifierRole end : List.of(client, server)) {
            UAssociationEndRole endRole = named(new UAssociationEndRole(), "");
            endRole.setType(end);
            endRole.setAssociation(wire);
            wire.getConnections().add(endRole);
        }
        UMessage ask = message(interaction, client, server, "ask");
        ask.setIndex("1");
        // The message and the association role point to each other, so the converted message's
        // connector is the converted link's connector.
        ask.setCommunicationConnection(wire);
        wire.getMessages().add(ask);
        ClassifierRolePresentation clientBox = rect(shown(new ClassifierRolePresentation(), client, communication),
                0, 0, 40, 20);
        ClassifierRolePresentation serverBox = rect(shown(new ClassifierRolePresentation(), server, communication),
                100, 0, 40, 20);
        LinkPresentation wireLine = line(shown(new LinkPresentation(), wire, communication), clientBox, serverBox);
        // The arrow sits at (60, -15) halfway along the link, and its name label at (60, -25).
        MessageCLPresentation askArrow = rect(shown(new MessageCLPresentation(), ask, communication), 60, -15, 20, 10);
        askArrow.setLinkPresentation(wireLine);
        askArrow.setPointRatio(0.5);
        askArrow.setNamePresentation(label(communication, 60, -25, 30, 10));

        Resource resource = load(project);

        UMLCommunicationDiagram eCommunication = only(resource, UMLCommunicationDiagram.class);
        // The converted interaction is the model's owned type named talk.
        assertSame(get(eCommunication, "interaction"), ((Model) resource.getContents().get(0)).getOwnedType("talk"));
        List<Presentation> shapes = eCommunication.getPresentations();
        assertEquals("client", ((LifelinePresentation) shapes.get(0)).getLifeline().getName());
        // Eight shapes: two lifelines, two qualifier boxes, the link and its name label, the
        // message arrow and its name label.
        assertEquals(8, shapes.size());
        // the link's two qualifier boxes come before it
        Presentation eWire = shapes.get(4);
        Connector eConnector = (Connector) eWire.getModelObject();
        assertEquals(List.of("client", "server"),
                eConnector.getEnds().stream().map(e -> e.getRole().getName()).sorted().toList());
        assertSame(shapes.get(0), get(eWire, "source"));
        Presentation eAsk = shapes.get(6);
        Message eMessage = (Message) eAsk.getModelObject();
        assertSame(eConnector, eMessage.getConnector());
        assertSame(eWire, get(eAsk, "link"));
        // The index and point ratio are copied as set on the message and the arrow.
        assertEquals(List.of("1", 0.5), List.of(get(eAsk, "index"), get(eAsk, "pointRatio")));
        assertEquals(new Point(60, -15), get(eAsk, "location"));
        assertEquals(new Point(60, -25), get((EObject) get(eAsk, "namePresentation"), "location"));
    }

    @Test
    void convertsAnActivityInPartitions() throws Exception {
        // An activity graph on Order with an initial node, two actions in one partition, a final
        // node and three control flows.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UActivityGraph fulfil = named(new UActivityGraph(), "fulfil");
        UCompositeState top = top(fulfil, order);
        UActivityDiagram flows = diagram(own(project, new UActivityDiagram()), "activity", "Activity Diagram");
        flows.setActivityGraph(fulfil);
        fulfil.setDiagram(flows);
        UPseudostate initial = vertex(top, named(new UPseudostate(), ""));
        initial.setKind(UPseudostateKind.INITIAL);
        UActionState pack = vertex(top, named(new UActionState(), "pack"));
        UActionState ship = vertex(top, named(new UActionState(), "ship"));
        UFinalState done = vertex(top, named(new UFinalState(), ""));
        UPartition store = named(new UPartition(), "store");
        // The partition lists both actions, and the converted first action names the converted
        // partition as its only one.
        store.getContents().addAll(List.of(pack, ship));
        fulfil.getPartitions().add(store);
        // The lane spans 200 x 300 with a name block of height 20, read back as 20.0.
        SwimlanePresentation lane = rect(shown(new SwimlanePresentation(), store, flows), 0, 0, 200, 300);
        lane.setNameBlockHeight(20);
        InitialStatePresentation start = rect(shown(new InitialStatePresentation(), initial, flows), 90, 30, 10, 10);
        ActionStatePresentation packBox = rect(shown(new ActionStatePresentation(), pack, flows), 60, 80, 70, 30);
        ActionStatePresentation shipBox = rect(shown(new ActionStatePresentation(), ship, flows), 60, 160, 70, 30);
        FinalStatePresentation end = rect(shown(new FinalStatePresentation(), done, flows), 90, 240, 12, 12);
        // Each transition adds a line and a name label, so the flow from pack to ship lands at
        // index 7, after the first flow at 5 and its label at 6.
        line(shown(new TransitionPresentation(), named(transition(fulfil, initial, pack), ""), flows), start, packBox);
        TransitionPresentation next = line(shown(new TransitionPresentation(),
                named(transition(fulfil, pack, ship), ""), flows), packBox, shipBox);
        // One bend point at (95, 135), kept as the converted flow's only point.
        next.setPoints(new Pnt2d[] { new Pnt2d(95, 135) });
        line(shown(new TransitionPresentation(), named(transition(fulfil, ship, done), ""), flows), shipBox, end);

        Resource resource = load(project);

        UMLActivityDiagram eActivities = only(resource, UMLActivityDiagram.class);
        Model model = (Model) resource.getContents().get(0);
        assertSame(((org.eclipse.uml2.uml.Class) model.getOwnedType("Order")).getOwnedBehavior("fulfil"),
                get(eActivities, "activity"));
        assertSame(model.getOwnedType("Order"), get(eActivities, "owner"));
        List<Presentation> shapes = eActivities.getPresentations();
        // The partition comes first, then the nodes in build order, then the first control flow.
        assertEquals(List.of("ActivityPartitionPresentation", "InitialNodePresentation", "ActionPresentation",
                "ActionPresentation", "ActivityFinalNodePresentation", "ControlFlowPresentation"),
                shapes.subList(0, 6).stream().map(p -> p.eClass().getName()).toList());
        ActivityPartition eStore = (ActivityPartition) shapes.get(0).getModelObject();
        assertEquals(20.0, get(shapes.get(0), "nameBlockHeight"));
        OpaqueAction ePack = (OpaqueAction) shapes.get(2).getModelObject();
        assertEquals(List.of(eStore), ePack.getInPartitions());
        assertEquals(new Point(60, 160), get(shapes.get(3), "location"));
        assertInstanceOf(ActivityFinalNode.class, shapes.get(4).getModelObject());
        Presentation eNext = shapes.get(7);
        ControlFlow eFlow = (ControlFlow) eNext.getModelObject();
        assertEquals(List.of(ePack, shapes.get(3).getModelObject()), List.of(eFlow.getSource(), eFlow.getTarget()));
        assertEquals(List.of(shapes.get(2), shapes.get(3)), List.of(get(eNext, "source"), get(eNext, "target")));
        assertEquals(List.of(new Point(95, 135)), ((PathPresentation) eNext).getPoints());
    }

    @Test
    void convertsIncludesAndExtendsOfUseCases() throws Exception {
        // Three use cases, with an include between checkout and pay and an extend from discount to
        // checkout.
        UModel project = named(new UModel(), "project");
        UUseCase checkout = named(own(project, new UUseCase()), "checkout");
        UUseCase pay = named(own(project, new UUseCase()), "pay");
        UUseCase discount = named(own(project, new UUseCase()), "discount");
        UInclude include = named(own(project, new UInclude()), "");
        // the legacy tool names the included case the base
        include.setBase(pay);
        // With base pay and addition checkout, the converted include has checkout as including
        // case and pay as addition.
        include.setAddition(checkout);
        checkout.getInclude().add(include);
        UExtend extend = named(own(project, new UExtend()), "");
        extend.setBase(checkout);
        extend.setExtension(discount);
        // The extend sits in discount's extend list, with base checkout and extension discount.
        discount.getExtend().add(extend);
        UDiagram useCases = diagram(own(project, new UDiagram()), "usecase", "UseCase Diagram");
        UseCasePresentation checkoutOval = rect(shown(new UseCasePresentation(), checkout, useCases), 0, 0, 80, 30);
        UseCasePresentation payOval = rect(shown(new UseCasePresentation(), pay, useCases), 200, 0, 80, 30);
        UseCasePresentation discountOval = rect(shown(new UseCasePresentation(), discount, useCases), 0, 100, 80, 30);
        line(shown(new IncludePresentation(), include, useCases), checkoutOval, payOval);
        line(shown(new ExtendPresentation(), extend, useCases), discountOval, checkoutOval);

        Resource resource = load(project);

        List<Presentation> shapes = only(resource, UMLUseCaseDiagram.class).getPresentations();
        Include eInclude = (Include) shapes.get(3).getModelObject();
        // Index 3 holds the include, after the three ovals; its name label is at 4 and the extend
        // is at 5.
        assertEquals(List.of(shapes.get(0).getModelObject(), shapes.get(1).getModelObject()),
                List.of(eInclude.getIncludingCase(), eInclude.getAddition()));
        assertEquals(List.of(shapes.get(0), shapes.get(1)), List.of(get(shapes.get(3), "source"), get(shapes.get(3),
                "target")));
        Extend eExtend = (Extend) shapes.get(5).getModelObject();
        assertEquals(List.of(shapes.get(2).getModelObject(), shapes.get(0).getModelObject()),
                List.of(eExtend.getExtension(), eExtend.getExtendedCase()));
        assertEquals(List.of(shapes.get(2), shapes.get(0)), List.of(get(shapes.get(5), "source"), get(shapes.get(5),
                "target")));
        // The extend's own name label follows it at index 6.
        assertSame(shapes.get(6), get(shapes.get(5), "namePresentation"));
    }

    @Test
    void convertsAPartOfACompositeStructure() throws Exception {
        // Order composes Item through the items end, which is drawn as a part inside Order's box,
        // with a port on Order and a connector between part and port.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UInterface item = named(own(project, new UInterface()), "Item");
        UAssociation lines = named(own(project, new UAssociation()), "");
        // The order end is composite; the items end becomes the property shown as the part.
        end(lines, order, "order").setAggregation(UAggregationKind.COMPOSITE);
        UAssociationEnd items = end(lines, item, "items");
        UDiagram structure = diagram(own(project, new UDiagram()), "structure", "CompositeStructure Diagram");
        ClassifierPresentation orderBox = rect(shown(new ClassifierPresentation(), order, structure), 0, 0, 200, 100);
        PartPresentation part = rect(shown(new PartPresentation(), items, structure), 20, 30, 60, 30);
        // The part is placed in Order's box, which comes back as its container.
        part.setContainer(orderBox);
        part.setInternalPart(true);
        part.setNameVisibility(true);
        // The port is an owned structural feature of Order, drawn on Order's edge at (195, 40).
        UPort entry = property(named(new UPort(), "entry"));
        entry.setOwner(order);
        order.getStructuralFeatures().add(entry);
        PortPresentation entryBox = rect(shown(new PortPresentation(), entry, structure), 195, 40, 10, 10);
        entryBox.getServers().add(orderBox);
        entryBox.setNamePresentation(label(structure, 210, 30, 30, 10));
        UConnector wire = named(new UConnector(), "wire");
        wire.setOwner(order);
        order.getOwnedConnectors().add(wire);
        // The connector gets one end for the part's property and one for the port.
        for (UConnectableElement role : List.of(items, entry)) {
            UConnectorEnd end = property(named(new UConnectorEnd(), ""));
            end.setRole(role);
            end.setAssociation(wire);
            wire.getConnections().add(end);
        }
        ConnectorPresentation wireLine = line(shown(new ConnectorPresentation(), wire, structure), part, entryBox);
        wireLine.setRoleAPresentation(label(structure, 80, 40, 10, 10));
        wireLine.setRoleBPresentation(label(structure, 180, 40, 10, 10));
        wireLine.setMultiplicityAPresentation(label(structure, 80, 50, 10, 10));
        wireLine.setMultiplicityBPresentation(label(structure, 180, 50, 10, 10));

        Resource resource = load(project);

        List<Presentation> shapes = only(resource, UMLCompositeStructureDiagram.class).getPresentations();
        Property eItems = (Property) shapes.get(1).getModelObject();
        assertEquals("items", eItems.getName());
        assertSame(((Model) resource.getContents().get(0)).getOwnedType("Item"), eItems.getType());
        assertSame(shapes.get(0), get(shapes.get(1), "container"));
        assertEquals(new Point(20, 30), get(shapes.get(1), "location"));
        assertEquals(List.of(true, true), List.of(get(shapes.get(1), "internalPart"), get(shapes.get(1),
                "nameVisibility")));
        // Found by model type rather than index, since only its kind and source are checked.
        Presentation eWire = shapes.stream().filter(p -> p.getModelObject() instanceof Connector).findFirst()
                .orElseThrow();
        assertEquals("ConnectorPresentation", eWire.eClass().getName());
        assertSame(shapes.get(1), get(eWire, "source"));
    }

    @Test
    void convertsStylesHyperlinksAndFigures() throws Exception {
        // A class diagram and a mind map whose presentations carry styles, icons, a hyperlink and
        // free-standing figures.
        UModel project = named(new UModel(), "project");
        UInterface order = named(own(project, new UInterface()), "Order");
        UDiagram classes = diagram(own(project, new UDiagram()), "class", "Class Diagram");
        // Style entries are string pairs, copied as they are into the converted style maps.
        classes.getStyleMap().put("font.size", "12");
        ClassifierPresentation orderBox = rect(shown(new ClassifierPresentation(), order, classes), 0, 0, 50, 20);
        orderBox.getStyleMap().put("fill.color", "#FF0000");
        // The mini icon name star resolves to a PNG path under the mini icon folder.
        orderBox.getMiniIcons().add("star");
        JP.co.esm.caddies.jomt.jmodel.Hyperlink home = new JP.co.esm.caddies.jomt.jmodel.Hyperlink();
        home.setType("url");
        // The hyperlink's name becomes the URI and its comment is kept; the converted link is
        // found among the presentation's model extensions.
        home.setName("http://example.org");
        home.setPath("");
        home.setComment("home");
        orderBox.getHyperlinks().add(home);
        shown(new LinePresentation(), null, classes).setStartArrow("arrow");

        UMindMapDiagramImp map = diagram(own(project, new UMindMapDiagramImp()), "mindmap", "MindMap");
        MMTopicPresentation root = topic(map, "plan", 100, 100, 0);
        root.getStyleMap().put("fill.color.alpha", "0.5");
        map.setRoot(root);
        TextPresentation text = rect(shown(new TextPresentation(), null, map), 10, 10, 60, 20);
        text.setText("remember");
        // These entries are expected to become a group of a text with font size 14, bold and blue
        // 255, and a rectangle with corner radius 10, stroke width 2, green fill 255 and no
        // dashes.
        text.getStyleMap().putAll(Map.of("font.size", "14", "font.style", "BOLD", "font.color", "#0000FF",
                "line.width", "2", "fill.color", "#00FF00", "isfilled.color", "true", "rect.type", "round",
                "line.type", "solid"));
        RectPresentation oval = rect(shown(new RectPresentation(), null, map), 10, 50, 40, 20);
        // The oval type makes the converter draw an ellipse: center (10 + 40 / 2, 50 + 20 / 2) =
        // (30, 60), radii 20 and 10.
        oval.getStyleMap().put("rect.type", "oval");
        LinePresentation arrow = shown(new LinePresentation(), null, map);
        // The line starts at (10, 100) and moves by (30, 5), so its converted end is (40, 105).
        arrow.setLocation(new Pnt2d(10, 100));
        arrow.setLocalMovement(new Pnt2d(30, 5));
        // An end arrow becomes an end marker referenced as Arrowhead-End.
        arrow.getStyleMap().put("line.arrow.type", "endarrow");
        PolyLinePresentation marker = shown(new PolyLinePresentation(), null, map);
        marker.setPoints(new Pnt2d[] { new Pnt2d(0, 0), new Pnt2d(5, 5) });
        // The highlighter shape becomes the shared style referenced as Highlighter.
        marker.getStyleMap().put("shape", "highlighter");

        Resource resource = load(project);

        UMLClassDiagram classDiagram = only(resource, UMLClassDiagram.class);
        assertEquals("12", styles(classDiagram).get("font.size"));
        Presentation eOrderBox = classDiagram.getPresentations().get(0);
        assertEquals("#FF0000", styles(eOrderBox).get("fill.color"));
        assertTrue(((List<String>) get(eOrderBox, "miniIcons")).get(0).endsWith("/icons/miniicon/star.png"));
        Hyperlink eHome = (Hyperlink) ModelExtensions.getExtensions(eOrderBox).get(0);
        assertEquals(List.of("http://example.org", "home"), List.of(eHome.getUri().toString(), eHome.getComment()));
        assertEquals("arrow", get(classDiagram.getPresentations().get(1), "startArrow"));

        List<MMDiagramElement> elements = only(resource, MMDiagram.class).getElements();
        // alpha fractions become 0-255 values
        assertEquals("#7F", styles(elements.get(0)).get("fill.color.alpha"));
        Group eText = (Group) get(elements.get(1), "graphic");
        Text eWords = (Text) eText.getMembers().get(0);
        assertEquals("remember", eWords.getData());
        Style eFont = eWords.getLocalStyles().get(0);
        assertEquals(List.of(14.0, true, 255), List.of(eFont.getFontSize(), eFont.getFontBold(),
                eFont.getFontColor().getBlue()));
        Rectangle eBox = (Rectangle) eText.getMembers().get(1);
        assertEquals(10.0, eBox.getCornerRadius());
        assertEquals("TextBox", proxyName(eBox.getSharedStyles().get(0)));
        Style eFill = eBox.getLocalStyles().get(0);
        assertEquals(List.of(2.0, 255), List.of(eFill.getStrokeWidth(), eFill.getFill().getGreen()));
        // a solid line has no dashes
        assertEquals(List.of(), eFill.getStrokeDashLengths());
        Ellipse eOval = (Ellipse) get(elements.get(2), "graphic");
        assertEquals(List.of(30.0, 60.0), xy(eOval.getCenter()));
        assertEquals(List.of(20.0, 10.0), List.of(eOval.getRadii().getWidth(), eOval.getRadii().getHeight()));
        net.astah.dd.dg.Line eArrow = (net.astah.dd.dg.Line) get(elements.get(3), "graphic");
        assertEquals(List.of(40.0, 105.0), xy(eArrow.getEnd()));
        assertEquals("Arrowhead-End", proxyName(eArrow.getEndMarker()));
        Polyline eMarker = (Polyline) get(elements.get(4), "graphic");
        assertEquals(List.of(5.0, 5.0), xy(eMarker.getPoints().get(1)));
        assertEquals("Highlighter", proxyName(eMarker.getSharedStyles().get(0)));
    }

    /**
     * Reads the converted style map of a diagram or element through its style feature.
     */
    private static Map<String, String> styles(EObject element) {
        return ((StyleMap) get(element, "style")).getMap();
    }

    /**
     * Shared styles and markers are compared by the fragment of their proxy URI, without resolving
     * them.
     */
    private static String proxyName(EObject reference) {
        return ((InternalEObject) reference).eProxyURI().fragment();
    }

    /**
     * Writes the project to p.asta in the test's directory, imports it, records the importer's
     * diagnostic and returns the loaded resource.
     */
    private Resource load(UModel project) throws Exception {
        LegacyAstaImporter importer = new LegacyAstaImporter();
        Resource resource = AstaFixture.load(importer, AstaFixture.write(dir.resolve("p.asta"), project));
        // Kept in the field so that tests can check severity and child warnings after loading.
        diagnostic = importer.getDiagnostic();
        // everything the diagrams refer to is in the resource
        resource.save(new ByteArrayOutputStream(), null);
        return resource;
    }

    private static <T> T only(Resource resource, Class<T> type) {
        // reduce calls its function only when a second match exists, so two matches fail with a
        // message naming the type, and no match fails in orElseThrow.
        return resource.getContents().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> {
            throw new AssertionError("two " + type.getSimpleName());
        }).orElseThrow();
    }

    private static UClassifierRole role(UCollaboration collaboration, String name, UClassifier base) {
        // Each role is owned by the collaboration and also listed in its owned elements; base may
        // be null, as for the roles in the reply test.
        UClassifierRole role = named(own(collaboration, new UClassifierRole()), name);
        role.setBase(base);
        collaboration.getAllOwnedElements().add(role);
        return role;
    }

    private static MMTopicPresentation topic(UMindMapDiagramImp map, String text, double x, double y, int depth) {
        // Every topic is 60 x 20; the tests use depth 0 for the root and 1 for its children.
        MMTopicPresentation topic = rect(shown(new MMTopicPresentation(), null, map), x, y, 60, 20);
        topic.setText(text);
        topic.setDepth(depth);
        return topic;
    }

    /** An activation on the lifeline of {@code role} at the given point. */
    private static ActivationPresentation activation(ClassifierRolePresentation role, double x, double y) {
        // Activations are 10 x 40, and the role box is both father and server; the sequence test
        // checks that the converted activation covers that role's lifeline.
        ActivationPresentation activation = rect(shown(new ActivationPresentation(), null, role.getDiagram()), x, y,
                10, 40);
        activation.setFather(role);
        activation.getServers().add(role);
        return activation;
    }

    /** Makes {@code presentation} a line from {@code source} to {@code target} with a name label. */
    private static <T extends BinaryRelationPresentation> T line(T presentation, JomtPresentation source,
            JomtPresentation target) {
        // The label is shown after the line, so in the converted lists each such line is followed
        // by its name label, placed at (5, 5) with size 30 x 10.
        edge(presentation, source, target).setNamePresentation(label(presentation.getDiagram(), 5, 5, 30, 10));
        return presentation;
    }

    private static LabelPresentation label(UDiagram diagram, double x, double y, double w, double h) {
        // Labels have no model element and are placed through rect like any other box.
        return rect(shown(new LabelPresentation(), null, diagram), x, y, w, h);
    }
}
