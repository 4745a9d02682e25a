/*
 * Tests that the importer turns a model archive into converted diagrams in a facet. Each archive
 * test builds a UModel in memory with the fixture helpers and writes it under the temporary
 * directory. It then calls load, which creates a fresh importer and sets the shared importer and
 * facet fields. Next it calls diagram to find the converted diagram by name, and checks the
 * severity of the diagnostic, the order and kind of presentations, their geometry and the
 * references between them. load must run before diagram, or facet is still null. The preference
 * test calls StyleInitializer directly on a new facet and needs neither field.
 */
package app.importer;

import static app.importer.AstaFixture.edge;
import static app.importer.AstaFixture.get;
import static app.importer.AstaFixture.interaction;
import static app.importer.AstaFixture.message;
import static app.importer.AstaFixture.multiplicity;
import static app.importer.AstaFixture.named;
import static app.importer.AstaFixture.own;
import static app.importer.AstaFixture.rect;
import static app.importer.AstaFixture.shown;
import static app.importer.AstaFixture.stereotype;
import static app.importer.AstaFixture.tag;
import static app.importer.AstaFixture.top;
import static app.importer.AstaFixture.transition;
import static app.importer.AstaFixture.vertex;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.jomt.jmodel.ActionStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.esm.caddies.jomt.jmodel.CombinedFragmentPresentation;
import JP.co.esm.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.DependencyPresentation;
import JP.co.esm.caddies.jomt.jmodel.FramePresentation;
import JP.co.esm.caddies.jomt.jmodel.ImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.InputPinPresentation;
import JP.co.esm.caddies.jomt.jmodel.LabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMBoundaryPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMEdgePresentation;
import JP.co.esm.caddies.jomt.jmodel.MMLinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.MMTopicPresentation;
import JP.co.esm.caddies.jomt.jmodel.MessagePresentation;
import JP.co.esm.caddies.jomt.jmodel.NoteAnchorPresentation;
import JP.co.esm.caddies.jomt.jmodel.NotePresentation;
import JP.co.esm.caddies.jomt.jmodel.PartPresentation;
import JP.co.esm.caddies.jomt.jmodel.PortPresentation;
import JP.co.esm.caddies.jomt.jmodel.StateVertexPresentation;
import JP.co.esm.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.esm.caddies.jomt.jmodel.TransitionPresentation;
import JP.co.esm.caddies.jomt.jmodel.UseCasePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UObjectFlowState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UPartition;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UGate;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.USequenceDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagram;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

import javax.swing.ImageIcon;

import net.astah.dd.dc.Point;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.notation.Location;
import net.astah.notation.RatioAnchor;
import net.astah.notation.Size;
import net.astah.notation.mindmap.MMBoundaryShape;
import net.astah.notation.mindmap.MMBranchEdge;
import net.astah.notation.mindmap.MMDiagram;
import net.astah.notation.mindmap.MMLinkEdge;
import net.astah.notation.mindmap.MMOrientationKind;
import net.astah.notation.mindmap.MMTopicShape;
import net.astah.project.Facet;
import net.astah.project.ProjectFactory;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.BehaviorExecutionSpecification;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.NamedElement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The reflective get helper is cast to generic lists, such as the mini icon list of strings, and
 * those casts are unchecked.
 */
@SuppressWarnings("unchecked")
class DiagramImportTest {

    /**
     * JUnit injects a new directory for each test, so archive names like d.asta or m.asta cannot
     * collide across tests.
     */
    @TempDir
    Path dir;

    /**
     * Set only by load; diagram reads it, and so does the mind map test when it looks up the
     * shared common_figure style.
     */
    private Facet facet;

    /**
     * Replaced on every load so that the diagnostic checked afterwards reflects only the archive
     * just read.
     */
    private AstaImporter2 importer;

    @Test
    void convertsAClassDiagram() throws Exception {
        // The root is named "project", but the owner checks below expect its converted counterpart
        // to have the eClass Model.
        UModel model = named(new UModel(), "project");
        UInterface a = named(own(model, new UInterface()), "A");
        UInterface b = named(own(model, new UInterface()), "B");
        UDependency uses = named(own(model, new UDependency()), "uses");
        // Both the forward ends and the inverse lists are filled so they mirror each other,
        // whichever side the importer reads.
        uses.getClient().add(a);
        uses.getSupplier().add(b);
        a.getClientDependencys().add(uses);
        b.getSupplierDependencys().add(uses);
        UComment comment = own(model, new UComment());
        comment.setBody("a note");
        // The note is tied to A from both sides, like the dependency above.
        comment.getAnnotatedElement().add(a);
        a.getAnnotatedElementInv().add(comment);

        UDiagram classes = AstaFixture.diagram(own(model, new UDiagram()), "classes", "Class Diagram");
        // The shape is at x 10, y 20 with width 80 and height 40, and these four numbers are
        // asserted unchanged on the converted view.
        ClassifierPresentation pa = rect(shown(new ClassifierPresentation(), a, classes), 10, 20, 80, 40);
        ClassifierPresentation pb = rect(shown(new ClassifierPresentation(), b, classes), 200, 20, 80, 40);
        // This style key and the "star" mini icon below are checked on the first converted view:
        // the colour is kept as is, and the icon becomes a path ending in icons/miniicon/star.png.
        pa.getStyleMap().put("fill.color", "#FF0000");
        pa.getMiniIcons().add("star");
        // The path runs from the middle of A's right side (10+80=90, 20+40/2=40) to the left side
        // of B at x 200, and both points come back as the converted "points" list.
        DependencyPresentation pd = edge(shown(new DependencyPresentation(), uses, classes), pa, pb, new Pnt2d(90, 40),
                new Pnt2d(200, 40));
        // Each end is given as fractions of its shape: x 1 and y 0.5 is the middle of the right
        // side, and x 0 and y 0.5 is the middle of the left side. They return as sourcePoint (1,
        // 0.5) and targetPoint (0, 0.5).
        pd.setSourceEndX(1);
        pd.setSourceEndY(0.5);
        pd.setTargetEndX(0);
        pd.setTargetEndY(0.5);
        // The label has no model element and is linked to the dependency from both directions, as
        // composite parent and as name presentation. It converts to the fourth view, which the
        // dependency refers to as its namePresentation.
        LabelPresentation label = rect(shown(new LabelPresentation(), null, classes), 140, 30, 30, 10);
        label.setLabel("uses");
        label.setCompositeParent(pd);
        pd.setNamePresentation(label);
        NotePresentation pn = rect(shown(new NotePresentation(), comment, classes), 10, 100, 60, 30);
        // The anchor runs from the note down to A and also names A as the annotated element. The
        // converted anchor must keep the note view as source, the A view as target, and A's
        // converted element.
        edge(shown(new NoteAnchorPresentation(), null, classes), pn, pa, new Pnt2d(40, 100),
                new Pnt2d(40, 60)).setAnnotatedElement(a);

        load(AstaFixture.write(dir.resolve("d.asta"), model));

        // The message supplier is only evaluated on failure, and it prints the full diagnostic to
        // show what went wrong.
        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), () -> importer.getDiagnostic().toString());
        UMLDiagram classDiagram = diagram(UMLDiagram.class, "classes");
        assertEquals("Model", ((EObject) get(classDiagram, "owner")).eClass().getName());
        List<Presentation> views = classDiagram.getPresentations();
        // Converted presentations keep the order in which they were shown in the source diagram,
        // so the indexes 0 to 5 used below are fixed: A, B, dependency, label, note and anchor.
        assertEquals(List.of("ClassifierPresentation", "ClassifierPresentation", "DependencyPresentation",
                "LabelPresentation", "NotePresentation", "NoteAnchorPresentation"),
                views.stream().map(p -> p.eClass().getName()).toList());
        assertEquals("A", ((NamedElement) views.get(0).getModelObject()).getName());
        assertEquals("B", ((NamedElement) views.get(1).getModelObject()).getName());
        assertEquals("uses", ((NamedElement) views.get(2).getModelObject()).getName());
        assertEquals("a note", ((Comment) views.get(4).getModelObject()).getBody());
        // The geometry package's Point is written out in full because the imported Point type is a
        // different class.
        assertEquals(new net.astah.golf.geom2D.Point(10, 20), get(views.get(0), "location"));
        assertEquals(80.0, get(views.get(0), "width"));
        assertEquals("#FF0000", ((net.astah.jmodel.StyleMap) get(views.get(0), "style")).getStyles().get("fill.color"));
        // Only the suffix is checked, since the part of the path before the icon folder is not
        // fixed by this test.
        assertTrue(((List<String>) get(views.get(0), "miniIcons")).get(0).endsWith("icons/miniicon/star.png"));
        assertEquals(40.0, get(views.get(0), "height"));
        assertEquals(List.of(new net.astah.golf.geom2D.Point(90, 40), new net.astah.golf.geom2D.Point(200, 40)),
                get(views.get(2), "points"));
        // assertSame rather than assertEquals: the edge must point at the very view objects that
        // were converted for A and B.
        assertSame(views.get(0), get(views.get(2), "source"));
        assertSame(views.get(1), get(views.get(2), "target"));
        assertEquals(new net.astah.golf.geom2D.Point(1, 0.5), get(views.get(2), "sourcePoint"));
        assertEquals(new net.astah.golf.geom2D.Point(0, 0.5), get(views.get(2), "targetPoint"));
        assertSame(views.get(3), get(views.get(2), "namePresentation"));
        assertEquals("uses", get(views.get(3), "label"));
        assertSame(views.get(4), get(views.get(5), "source"));
        assertSame(views.get(0), get(views.get(5), "target"));
        assertSame(views.get(0).getModelObject(), get(views.get(5), "annotatedElement"));

    }

    @Test
    void convertsAMindMap() throws Exception {
        // Topics and branches are shown with a null model element, so the mind map content is
        // carried only by the presentations.
        UModel model = named(new UModel(), "project");
        UMindMapDiagram ideas = AstaFixture.diagram(own(model, new UMindMapDiagram()), "ideas", "MindMap Diagram");
        // presentations listed out of tree order
        MMTopicPresentation floating = topic(ideas, "floating", null, 300, 300);
        floating.setFloatingTopic(true);
        ideas.getFloatingTopics().add(floating);
        // The topics are created in the order floating, l1, r1a, root, r1, which is deliberately
        // unlike the tree order.
        MMTopicPresentation l1 = topic(ideas, "l1", "left", 10, 50);
        MMTopicPresentation r1a = topic(ideas, "r1a", "right", 300, 50);
        MMTopicPresentation root = topic(ideas, "root", "center", 100, 100);
        ideas.setRoot(root);
        MMTopicPresentation r1 = topic(ideas, "r1", "right", 200, 50);
        // Each branch call appends the child to its parent. After these three calls, root lists l1
        // before r1.
        branch(ideas, root, l1);
        branch(ideas, r1, r1a);
        MMEdgePresentation toR1 = branch(ideas, root, r1);
        // The children of root are reset to r1, l1, so the child order differs from the order in
        // which the branches were made. The expected result follows this list.
        root.getChildren().clear();
        root.getChildren().addAll(List.of(r1, l1));
        // The root-to-r1 branch is moved to the front of the presentations. The conversion is then
        // expected to order branches by the tree, not by presentation position.
        ideas.getPresentations().remove(toR1);
        ideas.getPresentations().add(0, toR1);
        // The index is checked unchanged on the converted l1, which is the fourth topic shape.
        l1.setTopicIndex(1);
        r1.getIcons().add("flag");
        // The boundary (190, 40, 70×40) encloses r1 at (200, 50, 50×20). It is linked both ways,
        // and the converted shape and topic must refer to each other in the same way.
        MMBoundaryPresentation boundary = rect(shown(new MMBoundaryPresentation(), null, ideas), 190, 40, 70, 40);
        boundary.setTopic(r1);
        r1.setBoundary(boundary);
        // The two inclinations act as control points between the end points. The converted link
        // path is therefore (10,50), (50,150), (150,150), (200,50).
        MMLinkPresentation link = edge(shown(new MMLinkPresentation(), null, ideas), l1, r1, new Pnt2d(10, 50),
                new Pnt2d(200, 50));
        link.setSourceTopic(l1);
        link.setTargetTopic(r1);
        link.setSourceEndPnt(new Pnt2d(10, 50));
        link.setTargetEndPnt(new Pnt2d(200, 50));
        link.setStartInclination(new Pnt2d(50, 150));
        link.setEndInclination(new Pnt2d(150, 150));
        // This label is not passed through the fixture's shown, but gets its bounds and location
        // directly. It must still become the link's first child, with the text "see" and x 90.
        LabelPresentation linkName = new LabelPresentation();
        linkName.setLabel("see");
        linkName.setRect(new java.awt.geom.Rectangle2D.Double(90, 140, 30, 12));
        linkName.setLocation(new Pnt2d(90, 140));
        link.setNamePresentation(linkName);
        ImagePresentation image = new ImagePresentation();
        // A blank 4×3 image is used: the converted root topic must embed it as a base64 PNG data
        // URI and keep the width of 4.
        image.setImage(new ImageIcon(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB)));
        image.setWidth(4);
        image.setHeight(3);
        root.setImagePresentation(image);

        load(AstaFixture.write(dir.resolve("m.asta"), model));

        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), () -> importer.getDiagnostic().toString());
        MMDiagram mindMap = diagram(MMDiagram.class, "ideas");
        assertEquals("Model", ((EObject) get(mindMap, "owner")).eClass().getName());
        // Each child is turned into a short token: the text for a topic, the child topic's text
        // plus "-edge" for a branch, and otherwise the eClass name. One list comparison then
        // checks the whole z-order.
        List<String> children = mindMap.getChildren().stream()
                .map(c -> c instanceof MMTopicShape t ? (String) get(t, "text")
                        : c instanceof MMBranchEdge e ? get(e.getChildTopic(), "text") + "-edge" : c.eClass().getName())
                .toList();
        // back to front: boundaries, branches in the order of their child topics, topics depth first from the root
        // and then the floating ones, links
        assertEquals(List.of("MMBoundaryShape", "r1-edge", "r1a-edge", "l1-edge", "root", "r1", "r1a", "l1",
                "floating", "MMLinkEdge"), children);
        // Indexes 4 to 8 are the five topics in depth-first order: root, r1, r1a, l1, floating.
        // Index 0 is root and index 3 is l1.
        MMTopicShape[] topics = mindMap.getChildren().subList(4, 9).toArray(MMTopicShape[]::new);
        assertSame(topics[0], get(mindMap, "root"));
        // The position strings "center", "right" and "left" map to orientation kinds, and the
        // floating topic's null position is left unchecked.
        assertEquals(MMOrientationKind.CENTER, topics[0].getOrientation());
        assertEquals(MMOrientationKind.RIGHT, topics[1].getOrientation());
        assertEquals(MMOrientationKind.LEFT, topics[3].getOrientation());
        assertEquals(1, topics[3].getTopicIndex());
        assertTrue(topics[4].getFloatingTopic());
        // These values come from topic(…, 200, 50), and the width of 50 is the fixed size used by
        // the topic helper.
        assertEquals(200.0, ((Location) topics[1].getLocation()).getX());
        assertEquals(50.0, ((Location) topics[1].getLocation()).getY());
        assertEquals(50.0, ((Size) topics[1].getSize()).getWidth());
        MMBoundaryShape boundaryShape = (MMBoundaryShape) mindMap.getChildren().get(0);
        assertSame(topics[1], get(boundaryShape, "topic"));
        assertSame(boundaryShape, topics[1].getBoundary());
        MMBranchEdge toR1Edge = (MMBranchEdge) mindMap.getChildren().get(1);
        assertSame(topics[0], toR1Edge.getParentTopic());
        assertSame(topics[1], toR1Edge.getChildTopic());
        // The branch helper used the parent and child locations as the end points. For root to r1
        // these are (100,100) and (200,50), printed as doubles.
        assertEquals(List.of("100.0,100.0", "200.0,50.0"), points(toR1Edge.getWaypoints()));
        // The branch helper set the source end x to 0.5, and it must come back as the x of the
        // converted source anchor.
        assertEquals(toR1.getSourceEndX(), ((RatioAnchor) get(toR1Edge, "sourceAnchor")).getX());
        MMLinkEdge linkEdge = (MMLinkEdge) mindMap.getChildren().get(9);
        assertSame(topics[3], linkEdge.getSourceTopic());
        assertSame(topics[1], linkEdge.getTargetTopic());
        // a link's path runs from its source end through its two control points to its target end
        assertEquals(List.of("10.0,50.0", "50.0,150.0", "150.0,150.0", "200.0,50.0"), points(linkEdge.getWaypoints()));
        // The topic's graphic must share the project-wide common_figure style instead of owning a
        // copy.
        EObject commonFigure = facet.getProject().getStylePreferences().findStyle("common_figure");
        assertTrue(((net.astah.dd.dg.GraphicalElement) topics[1].getGraphic()).getSharedStyle().contains(commonFigure));
        net.astah.notation.mindmap.MMLabel linkLabel = (net.astah.notation.mindmap.MMLabel) linkEdge.getChildren().get(0);
        assertEquals("see", get(linkLabel, "text"));
        assertEquals(90.0, linkLabel.getBounds().getX());
        assertTrue(topics[1].getIcons().get(0).getPath().endsWith("icons/mindmap/flag.png"));
        assertTrue(topics[0].getImage().getPath().startsWith("data:image/png;base64,"));
        assertEquals(4.0, topics[0].getImage().getBounds().getWidth());
    }

    @Test
    void linksMessageEndsToExecutions() throws Exception {
        UModel model = named(new UModel(), "project");
        UInterface a = named(own(model, new UInterface()), "A");
        // The collaboration represents A from both sides, which gives the interaction a context
        // the importer can place it under.
        UCollaboration collaboration = own(model, new UCollaboration());
        collaboration.setRepresentedClassifier(a);
        a.getRepresentedClassifierInv().add(collaboration);
        UInteraction interaction = interaction(collaboration, "seq");
        UClassifierRole caller = named(own(collaboration, new UClassifierRole()), "caller");
        UClassifierRole callee = named(own(collaboration, new UClassifierRole()), "callee");
        // The helper's argument order is sender, then receiver. call and again go from caller to
        // callee, and reply goes back and is marked as a return message.
        UMessage call = message(interaction, caller, callee, "call");
        UMessage reply = message(interaction, callee, caller, "reply");
        reply.setReturnMsg(true);
        UMessage again = message(interaction, caller, callee, "again");
        // The gate is registered among the interaction's formal gates. Messages below start and
        // end at it in place of a lifeline.
        UGate gate = named(new UGate(), "g");
        gate.setInteraction(interaction);
        interaction.getAllFormalGates().add(gate);
        UMessage fromGate = message(interaction, gate, caller, "fromGate");
        UMessage toGate = message(interaction, caller, gate, "toGate");
        toGate.setReturnMsg(true);
        // The opt fragment has one operand, and call is placed in it. Afterwards that operand must
        // hold exactly call's send and receive events, in that order.
        UCombinedFragment opt = new UCombinedFragment();
        opt.setOperator(UInteractionOperator.OPT);
        opt.setEnclosingInteraction(interaction);
        interaction.getFragments().add(opt);
        UInteractionOperand operand = new UInteractionOperand();
        operand.setEnclosingFragment(opt);
        opt.getOperands().add(operand);
        call.setOperand(operand);

        USequenceDiagram seq = AstaFixture.diagram(own(model, new USequenceDiagram()), "seq", "Sequence Diagram");
        seq.setCollaboration(collaboration);
        // The caller box spans x 10 to 70, so x 40 is its centre, where its messages start and
        // end.
        ClassifierRolePresentation callerView = rect(shown(new ClassifierRolePresentation(), caller, seq),
                10, 10, 60, 20);
        ClassifierRolePresentation calleeView = rect(shown(new ClassifierRolePresentation(), callee, seq),
                200, 10, 60, 20);
        // The activation spans y 60 to 120. call arrives at y 60 and reply leaves at y 120, and
        // the converted execution must start and finish at those message ends.
        ActivationPresentation activation = rect(shown(new ActivationPresentation(), callee, seq), 225, 60, 10, 60);
        activation.setFather(calleeView);
        activation.getServers().add(calleeView);
        edge(shown(new MessagePresentation(), call, seq), callerView, activation, new Pnt2d(40, 60),
                new Pnt2d(225, 60)).setMessage(call);
        edge(shown(new MessagePresentation(), reply, seq), activation, callerView, new Pnt2d(225, 120),
                new Pnt2d(40, 120)).setMessage(reply);
        // The fragment's band, y 50 to 80, encloses only call at y 60.
        rect(shown(new CombinedFragmentPresentation(), opt, seq), 0, 50, 300, 30);
        // The second activation on callee receives again at y 300 but no reply leaves it. Its
        // finish must therefore be an execution occurrence of its own.
        ActivationPresentation activation2 = rect(shown(new ActivationPresentation(), callee, seq), 225, 300, 10, 40);
        activation2.setFather(calleeView);
        edge(shown(new MessagePresentation(), again, seq), callerView, activation2, new Pnt2d(40, 300),
                new Pnt2d(225, 300)).setMessage(again);
        // activations on a frame are its gates
        FramePresentation frame = rect(shown(new FramePresentation(), interaction, seq), 0, 0, 500, 400);
        // Its father is the frame, not a lifeline, so this activation stands for gate g.
        ActivationPresentation gateView = rect(shown(new ActivationPresentation(), gate, seq), 0, 200, 5, 5);
        gateView.setFather(frame);
        // fromGate arrives at the top of this caller activation (y 200), and toGate leaves at its
        // bottom (y 260). Both ends of the execution are thus message ends.
        ActivationPresentation callerActivation = rect(shown(new ActivationPresentation(), caller, seq),
                35, 200, 10, 60);
        callerActivation.setFather(callerView);
        edge(shown(new MessagePresentation(), fromGate, seq), gateView, callerActivation, new Pnt2d(0, 200),
                new Pnt2d(35, 200)).setMessage(fromGate);
        edge(shown(new MessagePresentation(), toGate, seq), callerActivation, gateView, new Pnt2d(35, 260),
                new Pnt2d(0, 260)).setMessage(toGate);

        load(AstaFixture.write(dir.resolve("s.asta"), model));

        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), () -> importer.getDiagnostic().toString());
        UMLDiagram diagram = diagram(UMLDiagram.class, "seq");
        Interaction umlSeq = (Interaction) get(diagram, "interaction");
        Lifeline umlCaller = umlSeq.getLifeline("caller");
        Lifeline umlCallee = umlSeq.getLifeline("callee");
        // Index 2 is the first activation: the two lifeline boxes are shown before it.
        Presentation execution = diagram.getPresentations().get(2);
        BehaviorExecutionSpecification spec = (BehaviorExecutionSpecification) execution.getModelObject();
        assertEquals(List.of(umlCallee), spec.getCovereds());
        Message umlCall = umlSeq.getMessage("call");
        Message umlReply = umlSeq.getMessage("reply");
        // a call arriving at an activation starts its execution, a reply leaving it finishes it
        assertSame(spec.getStart(), umlCall.getReceiveEvent());
        assertSame(spec.getFinish(), umlReply.getSendEvent());
        assertSame(umlCall, ((MessageOccurrenceSpecification) spec.getStart()).getMessage());
        assertSame(umlReply, ((MessageOccurrenceSpecification) spec.getFinish()).getMessage());
        // Each occurrence covers the lifeline of its own end: the callee for call's receipt, the
        // caller for call's sending and reply's receipt.
        assertEquals(List.of(umlCallee), ((MessageOccurrenceSpecification) spec.getStart()).getCovereds());
        assertEquals(List.of(umlCaller), ((MessageOccurrenceSpecification) umlCall.getSendEvent()).getCovereds());
        assertEquals(List.of(umlCaller), ((MessageOccurrenceSpecification) umlReply.getReceiveEvent()).getCovereds());
        // a second activation on the lifeline is an execution of its own
        BehaviorExecutionSpecification spec2 = (BehaviorExecutionSpecification) diagram.getPresentations().get(6)
                .getModelObject();
        assertNotSame(spec, spec2);
        assertSame(spec2.getStart(), umlSeq.getMessage("again").getReceiveEvent());
        List<?> fragments = umlSeq.getFragments();
        // The finish must follow directly after the execution in the fragment list, with nothing
        // between them.
        assertEquals(fragments.indexOf(spec) + 1, fragments.indexOf(spec.getFinish()));
        // an activation that no reply ends finishes at an occurrence of its own; none that a message end replaced stays
        assertEquals(List.of(spec2.getFinish()),
                fragments.stream().filter(ExecutionOccurrenceSpecification.class::isInstance).toList());
        // a reply to a gate arrives at a copy of the gate beside it
        Gate umlGate = umlSeq.getFormalGate("g");
        assertSame(umlGate, umlSeq.getMessage("fromGate").getSendEvent());
        Gate replyGate = (Gate) umlSeq.getMessage("toGate").getReceiveEvent();
        // The original gate stays first. The copy made for the reply is appended after it and
        // keeps the name "g".
        assertEquals(List.of(umlGate, replyGate), umlSeq.getFormalGates());
        assertEquals("g", replyGate.getName());
        // the ends of a message in an operand move into the operand
        CombinedFragment umlOpt = (CombinedFragment) diagram.getPresentations().get(5).getModelObject();
        assertEquals(List.of(umlCall.getSendEvent(), umlCall.getReceiveEvent()),
                umlOpt.getOperands().get(0).getFragments());
    }

    @Test
    void convertsEachDiagramKindUnderItsOwner() throws Exception {
        UModel model = named(new UModel(), "project");
        UInterface a = named(own(model, new UInterface()), "A");
        UStateMachine sm = named(new UStateMachine(), "SM");
        // A is passed in as context, and the converted state diagram is expected to be owned by A,
        // not by the model.
        UCompositeState top = top(sm, a);
        UPseudostate initial = vertex(top, new UPseudostate());
        initial.setKind(UPseudostateKind.INITIAL);
        UCompositeState s1 = named(vertex(top, new UCompositeState()), "S1");
        UStateChartDiagram states = AstaFixture.diagram(own(model, new UStateChartDiagram()), "states",
                "StateChart Diagram");
        states.setStateMachine(sm);
        // The frame for the machine comes first among the presentations, and it converts to a
        // frame named after the machine.
        rect(shown(new FramePresentation(), sm, states), 0, 0, 400, 300);
        // The vertices sit at y 10 with a height of 20. The transition at y 15 from x 20 to x 50
        // joins the initial state (x 10 to 40) and S1 (from x 50).
        InitialStatePresentation pi = vertexView(states, initial, new InitialStatePresentation(), 10);
        CompositeStatePresentation p1 = vertexView(states, s1, new CompositeStatePresentation(), 50);
        TransitionPresentation pt = edge(shown(new TransitionPresentation(), transition(sm, initial, s1), states), pi,
                p1, new Pnt2d(20, 15), new Pnt2d(50, 15));
        // The label has no model element, so kinds prints "-" for it. The converted transition
        // must take it as its namePresentation.
        LabelPresentation label = rect(shown(new LabelPresentation(), null, states), 30, 5, 20, 10);
        pt.setNamePresentation(label);

        // The activity graph gets A as context in the same way as the state machine, and its two
        // actions share one partition.
        UActivityGraph graph = named(new UActivityGraph(), "act");
        UCompositeState activityTop = top(graph, a);
        UActionState act1 = named(vertex(activityTop, new UActionState()), "do1");
        UActionState act2 = named(vertex(activityTop, new UActionState()), "do2");
        UTransition flow = transition(graph, act1, act2);
        UPartition lane = named(new UPartition(), "lane");
        lane.getContents().addAll(List.of(act1, act2));
        graph.getPartitions().add(lane);
        UActivityDiagram activity = AstaFixture.diagram(own(model, new UActivityDiagram()), "activity",
                "Activity Diagram");
        activity.setActivityGraph(graph);
        rect(shown(new SwimlanePresentation(), lane, activity), 0, 0, 200, 300);
        ActionStatePresentation pa1 = vertexView(activity, act1, new ActionStatePresentation(), 20);
        ActionStatePresentation pa2 = vertexView(activity, act2, new ActionStatePresentation(), 100);
        edge(shown(new TransitionPresentation(), flow, activity), pa1, pa2, new Pnt2d(50, 50), new Pnt2d(50, 100));
        // The object flow state is tagged as an input pin and tied to do1 through a dependency
        // tagged as an owned element. The pin view's server is do1's shape, and the converted pin
        // must sit in that shape as its container.
        UObjectFlowState pin = named(vertex(activityTop, new UObjectFlowState()), "in");
        tag(pin, "jude.uml.inputpin", "true");
        UDependency ownsPin = new UDependency();
        tag(ownsPin, "jude.uml.owned_element", "true");
        ownsPin.getClient().add(act1);
        ownsPin.getSupplier().add(pin);
        act1.getClientDependencys().add(ownsPin);
        pin.getSupplierDependencys().add(ownsPin);
        rect(shown(new InputPinPresentation(), pin, activity), 15, 25, 10, 10).getServers().add(pa1);

        // User is an interface with the actor stereotype, yet it is expected to convert to a plain
        // ClassifierPresentation in the use case diagram.
        UStereotype actor = named(new UStereotype(), "actor");
        UInterface user = named(stereotype(own(model, new UInterface()), actor), "User");
        UUseCase login = named(own(model, new UUseCase()), "Login");
        UDiagram useCases = AstaFixture.diagram(own(model, new UDiagram()), "usecases", "UseCase Diagram");
        rect(shown(new ClassifierPresentation(), user, useCases), 10, 10, 30, 60);
        rect(shown(new UseCasePresentation(), login, useCases), 100, 10, 80, 40);

        UInterface b = named(own(model, new UInterface()), "B");
        // Part p is typed by B, and both p and port q have multiplicity 1..1.
        UAttribute part = named(new UAttribute(), "p");
        part.setOwner(a);
        part.setType(b);
        part.setMultiplicity(multiplicity(1, 1));
        a.getStructuralFeatures().add(part);
        UPort port = named(new UPort(), "q");
        port.setOwner(a);
        port.setMultiplicity(multiplicity(1, 1));
        a.getOwnedPorts().add(port);
        UDiagram structure = AstaFixture.diagram(own(model, new UDiagram()), "structure", "CompositeStructure Diagram");
        // A's shape spans x 0 to 300. The part view inside it uses a container, and the port at x
        // 295 sits on the right border and uses a server. Both converted views must end up with
        // A's shape as container.
        ClassifierPresentation structured = rect(shown(new ClassifierPresentation(), a, structure), 0, 0, 300, 200);
        rect(shown(new PartPresentation(), part, structure), 20, 20, 80, 40).setContainer(structured);
        rect(shown(new PortPresentation(), port, structure), 295, 50, 10, 10).getServers().add(structured);

        load(AstaFixture.write(dir.resolve("k.asta"), model));

        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), () -> importer.getDiagnostic().toString());
        UMLDiagram stateDiagram = diagram(UMLDiagram.class, "states");
        assertEquals("UMLStateChartDiagram", stateDiagram.eClass().getName());
        // a state machine diagram belongs to the machine's context
        assertEquals("A", ((NamedElement) get(stateDiagram, "owner")).getName());
        assertEquals("SM", ((NamedElement) get(stateDiagram, "stateMachine")).getName());
        // Unnamed elements print their eClass name, as with Pseudostate, Transition and
        // ControlFlow. The view kinds show the renames: a composite state becomes
        // StatePresentation, an action state becomes ActionPresentation, and a swimlane becomes
        // ActivityPartitionPresentation.
        assertEquals(List.of("FramePresentation:SM", "InitialStatePresentation:Pseudostate",
                "StatePresentation:S1", "TransitionPresentation:Transition", "LabelPresentation:-"),
                kinds(stateDiagram));
        assertSame(stateDiagram.getPresentations().get(4), get(stateDiagram.getPresentations().get(3),
                "namePresentation"));
        UMLDiagram activityDiagram = diagram(UMLDiagram.class, "activity");
        assertEquals("UMLActivityDiagram", activityDiagram.eClass().getName());
        assertEquals(List.of("ActivityPartitionPresentation:lane", "ActionPresentation:do1",
                "ActionPresentation:do2", "ControlFlowPresentation:ControlFlow", "InputPinPresentation:in"),
                kinds(activityDiagram));
        // ports, pins and parts sit in their owner's shape
        List<Presentation> nodes = activityDiagram.getPresentations();
        // Index 4 is the pin and index 1 is do1's action.
        assertSame(nodes.get(1), get(nodes.get(4), "container"));
        UMLDiagram useCaseDiagram = diagram(UMLDiagram.class, "usecases");
        assertEquals("UMLUseCaseDiagram", useCaseDiagram.eClass().getName());
        assertEquals(List.of("ClassifierPresentation:User", "UseCasePresentation:Login"), kinds(useCaseDiagram));
        UMLDiagram structureDiagram = diagram(UMLDiagram.class, "structure");
        assertEquals("UMLCompositeStructureDiagram", structureDiagram.eClass().getName());
        assertEquals(List.of("ClassifierPresentation:A", "PartPresentation:p", "PortPresentation:q"),
                kinds(structureDiagram));
        List<Presentation> parts = structureDiagram.getPresentations();
        assertSame(parts.get(0), get(parts.get(1), "container"));
        assertSame(parts.get(0), get(parts.get(2), "container"));
    }

    @Test
    void skipsAPresentationOfAnElementNotConverted() throws Exception {
        UModel model = named(new UModel(), "project");
        UInterface a = named(own(model, new UInterface()), "A");
        UInterface b = named(own(model, new UInterface()), "B");
        // a usage without «use» or «realize» is not converted
        UUsage usage = own(model, new UUsage());
        usage.getClient().add(a);
        usage.getSupplier().add(b);
        UDiagram classes = AstaFixture.diagram(own(model, new UDiagram()), "classes", "Class Diagram");
        ClassifierPresentation pa = rect(shown(new ClassifierPresentation(), a, classes), 10, 20, 80, 40);
        ClassifierPresentation pb = rect(shown(new ClassifierPresentation(), b, classes), 200, 20, 80, 40);
        edge(shown(new DependencyPresentation(), usage, classes), pa, pb, new Pnt2d(90, 40), new Pnt2d(200, 40));

        load(AstaFixture.write(dir.resolve("u.asta"), model));

        // left out silently: the code reports nothing for it
        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), () -> importer.getDiagnostic().toString());
        // Only the two classifiers remain, and the skipped edge leaves no gap in the list.
        assertEquals(List.of("ClassifierPresentation", "ClassifierPresentation"), diagram(UMLDiagram.class, "classes")
                .getPresentations().stream().map(p -> p.eClass().getName()).toList());
    }

    @Test
    void importsFacetPreferencesFromText() {
        // The facet is created directly, with no archive and no importer.
        Facet target = ProjectFactory.eINSTANCE.createFacet();

        // The text is parsed as key=value lines. Only the class fill colour is expected to produce
        // a style.
        new StyleInitializer().importFacetPreferences(target, "uml.class.fill_color=#FF8000\nother.thing=1\n");

        assertEquals("#FF8000", target.getPreferences().getValue("uml.class.fill_color"));
        EObject style = target.getStylePreferences().findStyle("class");
        net.astah.dd.dc.Color fill = (net.astah.dd.dc.Color) get(style, "fill");
        // The hex #FF8000 gives red FF = 255, green 80 = 128 and blue 00 = 0.
        assertEquals(List.of(255, 128, 0), List.of(fill.getRed(), fill.getGreen(), fill.getBlue()));
        // The unrelated key must not create a style named "other".
        assertNull(target.getStylePreferences().findStyle("other"));
    }

    /**
     * Each call replaces both shared fields. Assertions after it therefore always see the latest
     * archive only.
     */
    private void load(Path archive) throws Exception {
        importer = new AstaImporter2();
        facet = AstaFixture.load(importer, archive);
    }

    /**
     * Matches a diagram by type and by its reflective name. If none matches, orElseThrow fails the
     * test with NoSuchElementException.
     */
    private <T extends EObject> T diagram(Class<T> type, String name) {
        return facet.getContents().stream().filter(type::isInstance).map(type::cast)
                .filter(d -> name.equals(get(d, "name"))).findFirst().orElseThrow();
    }

    private static List<String> points(List<Point> points) {
        // Coordinates are doubles, so a point at 100, 100 prints as "100.0,100.0".
        return points.stream().map(p -> p.getX() + "," + p.getY()).toList();
    }

    private static List<String> kinds(UMLDiagram diagram) {
        // Prints "-" when there is no model element. Otherwise it prints the element's name, or
        // its eClass name if the element is unnamed or not a NamedElement.
        return diagram.getPresentations().stream().map(p -> p.eClass().getName() + ":" + (p.getModelObject() == null
                ? "-" : p.getModelObject() instanceof NamedElement n && n.getName() != null ? n.getName()
                        : p.getModelObject().eClass().getName())).toList();
    }

    private static <T extends StateVertexPresentation> T vertexView(UDiagram diagram, UStateVertex vertex,
            T presentation, double x) {
        // Every vertex goes on the same row at y 10 with size 30×20, so only x sets them apart.
        rect(shown(presentation, vertex, diagram), x, 10, 30, 20);
        return presentation;
    }

    private static MMTopicPresentation topic(UMindMapDiagram diagram, String text, String position, double x, double y) {
        // Topics have no model element and a fixed size of 50×20. position holds the raw side
        // string and may be null for a floating topic.
        MMTopicPresentation topic = rect(shown(new MMTopicPresentation(), null, diagram), x, y, 50, 20);
        topic.setText(text);
        topic.setPosition(position);
        return topic;
    }

    private static MMEdgePresentation branch(UMindMapDiagram diagram, MMTopicPresentation parent,
            MMTopicPresentation child) {
        // The edge runs between the two topic locations. It also appends the child to the parent's
        // children and gives the child this branch, so calling order sets child order unless the
        // list is reset afterwards.
        MMEdgePresentation branch = edge(shown(new MMEdgePresentation(), null, diagram), parent, child,
                parent.getLocation(), child.getLocation());
        branch.setParentTopic(parent);
        branch.setChildTopic(child);
        branch.setSourceEndX(0.5);
        branch.setSourceInclination(new Pnt2d(1, 0));
        branch.setTargetInclination(new Pnt2d(-1, 0));
        parent.getChildren().add(child);
        child.setEdge(branch);
        return branch;
    }
}
