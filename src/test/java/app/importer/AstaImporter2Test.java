/*
 * Builds legacy models in memory with the AstaFixture helpers, writes each as an archive into a
 * temporary directory, converts it through AstaImporter2, and checks the UML model that lands in
 * the host facet together with the importer's diagnostic. The private load method creates a fresh
 * importer and facet on every call and stores both in fields, so a test may read those fields only
 * after load has run. The find, attribute, parameter and association helpers fill in the legacy
 * links that the conversion expects, on both sides where the legacy tool keeps two.
 */
package app.importer;

import static app.importer.AstaFixture.end;
import static app.importer.AstaFixture.interaction;
import static app.importer.AstaFixture.message;
import static app.importer.AstaFixture.multiplicity;
import static app.importer.AstaFixture.named;
import static app.importer.AstaFixture.own;
import static app.importer.AstaFixture.stereotype;
import static app.importer.AstaFixture.tag;
import static app.importer.AstaFixture.top;
import static app.importer.AstaFixture.transition;
import static app.importer.AstaFixture.vertex;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.esm.caddies.jomt.jmodel.StatePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UEvent;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.java.JUPrimitive;

import java.nio.file.Path;
import java.util.List;

import net.astah.model.extension.Hyperlink;
import net.astah.model.extension.ModelExtensions;
import net.astah.project.Facet;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

@SuppressWarnings("unchecked")
class AstaImporter2Test {

    /**
     * JUnit supplies a new empty directory for each test, so archive names such as a.asta can
     * repeat across tests.
     */
    @TempDir
    Path dir;

    /**
     * Assigned by load; holds the facet that the converted model is added to.
     */
    private Facet facet;

    /**
     * Replaced on each load call, so getDiagnostic only reports the most recent conversion.
     */
    private AstaImporter2 importer;

    @Test
    void convertsAProject() throws Exception {
        UModel model = new UModel();
        model.setNameString("project");
        UPackage pkg = own(model, new UPackage());
        pkg.setNameString("p");
        // a classifier without the «interface» stereotype converts to a class
        UInterface a = named(own(pkg, new UInterface()), "A");
        // The comment part of this value contains a comma; the assertion on getComment expects
        // "home, sweet home" to come through whole rather than split at that comma.
        tag(a, "jude.hyperlink", "type=url,name=http://example.org,path=,comment=home, sweet home");
        // B sits in an unnamed sub-package of p, so typing attribute y with B requires a reference
        // across packages; the test expects the very same converted B instance.
        UInterface b = named(own(own(pkg, new UPackage()), new UInterface()), "B");
        // An UNLIMITED upper bound is expected to become -1 on the UML property, with the lower
        // bound staying 0.
        attribute(a, "x", JUPrimitive.INT, 0, UMultiplicityRange.UNLIMITED);
        attribute(a, "y", b, 1, 1);
        UOperation op = named(own(a, new UOperation()), "run");
        // own only sets the namespace ownership, so the operation's owner and A's list of
        // behavioural features are linked by hand.
        op.setOwner(a);
        a.getBehavioralFeatures().add(op);
        parameter(op, "n", JUPrimitive.STRING, UParameterDirectionKind.IN);
        // A return parameter with a null name is expected to become the operation's type, which is
        // why run.getType() is checked for Boolean.
        parameter(op, null, JUPrimitive.BOOLEAN, UParameterDirectionKind.RETURN);
        // a-end is non-navigable and b-end navigable, so only b-end is expected to appear later as
        // an attribute of A.
        association(pkg, a, "non navigable", b, "navigable");

        UStateMachine sm = named(new UStateMachine(), "SM");
        // top makes A the context of SM, so the converted state machine is looked up as an owned
        // behaviour of A.
        UCompositeState top = top(sm, a);
        UPseudostate initial = vertex(top, new UPseudostate());
        initial.setKind(UPseudostateKind.INITIAL);
        UCompositeState s1 = shown(named(vertex(top, new UCompositeState()), "S1"));
        UCompositeState s2 = shown(named(vertex(top, new UCompositeState()), "S2"));
        transition(sm, initial, s1);
        // Only this second transition carries a trigger; the stream filter below relies on that to
        // pick it out.
        transition(sm, s1, s2).setTrigger(named(new UEvent(), "go"));

        UCollaboration collaboration = own(pkg, new UCollaboration());
        // The collaboration represents A on both sides, which is why the interaction seq is
        // expected under A's owned behaviours.
        collaboration.setRepresentedClassifier(a);
        a.getRepresentedClassifierInv().add(collaboration);
        UInteraction interaction = interaction(collaboration, "seq");
        UClassifierRole l1 = named(own(collaboration, new UClassifierRole()), "l1");
        UClassifierRole l2 = named(own(collaboration, new UClassifierRole()), "l2");
        UMessage call = message(interaction, l1, l2, "call");
        // Linking the message's action to op lets the converted message be checked for the
        // converted run as its signature.
        call.getAction().setOperation(op);
        // ret runs from l2 to l1 and is flagged as a return message; its receive event is expected
        // to cover lifeline l1.
        message(interaction, l2, l1, "ret").setReturnMsg(true);

        // The archive is written before load is called because load reads it from the file URL.
        Model result = load(AstaFixture.write(dir.resolve("a.asta"), model));

        // The message supplier builds the diagnostic text only when the assertion fails.
        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity(), () -> importer.getDiagnostic().toString());
        assertEquals("project", result.getName());
        assertTrue(facet.getContents().contains(result));
        // The facet resource was created as import.xmi, yet the converted model is expected to
        // live in a resource named import.uml.
        assertEquals("import.uml", result.eResource().getURI().toString());
        // The converted A is expected to keep the legacy element's ID as its XMI ID.
        assertEquals(a.getId(), ((org.eclipse.emf.ecore.xmi.XMLResource) result.eResource()).getID(find(result, "A")));
        assertNotNull(result.getAppliedProfile("StandardProfile"));

        org.eclipse.uml2.uml.Class umlA = (org.eclipse.uml2.uml.Class) find(result, "A");
        org.eclipse.uml2.uml.Class umlB = (org.eclipse.uml2.uml.Class) find(result, "B");
        assertEquals("p", ((org.eclipse.uml2.uml.Package) umlA.getOwner()).getName());
        assertEquals("home, sweet home", ((Hyperlink) ModelExtensions.getExtensions(umlA).get(0)).getComment());
        Property x = umlA.getOwnedAttribute("x", null);
        assertEquals("Integer", x.getType().getName());
        assertEquals(0, x.getLower());
        assertEquals(-1, x.getUpper());
        assertSame(umlB, umlA.getOwnedAttribute("y", null).getType());
        Operation run = umlA.getOwnedOperation("run", null, null);
        assertEquals("String", run.getOwnedParameter("n", null).getType().getName());
        assertEquals("Boolean", run.getType().getName());

        // b-end is navigable, so it is expected as an owned attribute of A, the opposite class.
        Property items = umlA.getOwnedAttribute("b-end", null);
        assertNotNull(items.getAssociation());
        // The other end, a-end, is non-navigable and is expected to be owned by the association
        // itself.
        assertTrue(items.getAssociation().getOwnedEnds().contains(items.getOtherEnd()));

        Region region = ((StateMachine) umlA.getOwnedBehavior("SM")).getRegions().get(0);
        Transition go = region.getTransitions().stream().filter(t -> !t.getTriggers().isEmpty()).findFirst().get();
        assertEquals("S1", go.getSource().getName());
        assertEquals("S2", go.getTarget().getName());
        assertEquals("go", go.getTriggers().get(0).getName());

        Interaction seq = (Interaction) umlA.getOwnedBehavior("seq");
        Message umlCall = seq.getMessage("call");
        assertSame(run, umlCall.getSignature());
        assertSame(seq.getLifeline("l1"),
                ((MessageOccurrenceSpecification) umlCall.getSendEvent()).getCovereds().get(0));
        assertSame(seq.getLifeline("l1"),
                ((MessageOccurrenceSpecification) seq.getMessage("ret").getReceiveEvent()).getCovereds().get(0));
    }

    @Test
    void ownsNavigableEndsByTheOppositeClass() throws Exception {
        UModel model = new UModel();
        UInterface a = named(own(model, new UInterface()), "A");
        UInterface b = named(own(model, new UInterface()), "B");
        String nav = "navigable", non = "non navigable", unspec = "unspecified navigable";
        // One association is created per pair {a-end navigability, b-end navigability}, so three
        // associations in all.
        String[][] cases = { { nav, non }, { unspec, unspec }, { unspec, nav } };
        for (String[] c : cases) {
            association(model, a, c[0], b, c[1]);
        }

        Model result = load(AstaFixture.write(dir.resolve("n.asta"), model));

        // {a-end navigable, b-end navigable} per case; a navigable end is an attribute of the opposite class
        boolean[][] expected = { { true, false }, { true, true }, { false, true } };
        List<Association> associations = result.getPackagedElements().stream()
                .filter(Association.class::isInstance).map(Association.class::cast).toList();
        // Associations are matched to cases by their order in packagedElements, which assumes the
        // conversion keeps creation order.
        assertEquals(cases.length, associations.size());
        for (int i = 0; i < cases.length; i++) {
            Association assoc = associations.get(i);
            Property aEnd = assoc.getMemberEnd("a-end", null);
            Property bEnd = assoc.getMemberEnd("b-end", null);
            // For case 2, {unspecified, navigable}, a-end must not be owned by B (false) while
            // b-end must be owned by A (true).
            assertEquals(expected[i][0], aEnd.getOwner() == find(result, "B"), "a-end of case " + i);
            assertEquals(expected[i][1], bEnd.getOwner() == find(result, "A"), "b-end of case " + i);
        }
    }

    @Test
    void convertsMultiplicities() throws Exception {
        UModel model = new UModel();
        UInterface a = named(own(model, new UInterface()), "A");
        // Both bounds UNLIMITED; the expected result is lower 0 and upper -1, as the bounds table
        // below shows.
        attribute(a, "many", JUPrimitive.INT, UMultiplicityRange.UNLIMITED, UMultiplicityRange.UNLIMITED);
        UAttribute two = attribute(a, "two", JUPrimitive.INT, 0, 1);
        // A second range 3..4 is added after 0..1; only 0..1 is expected on the property.
        two.getMultiplicity().getMultiplicityRanges().add(new UMultiplicityRange(3, 4));

        Model result = load(AstaFixture.write(dir.resolve("m.asta"), model));

        org.eclipse.uml2.uml.Class umlA = (org.eclipse.uml2.uml.Class) find(result, "A");
        int[][] bounds = { { 0, -1 }, { 0, 1 } };
        String[] names = { "many", "two" };
        for (int i = 0; i < names.length; i++) {
            Property p = umlA.getOwnedAttribute(names[i], null);
            assertEquals(bounds[i][0], p.getLower(), names[i]);
            assertEquals(bounds[i][1], p.getUpper(), names[i]);
        }
        // only the first of several ranges is kept, with a note
        assertEquals(JudeUmlConverter.CODE_TRUNCATE_MULTIPLICITY,
                importer.getDiagnostic().getChildren().get(0).getCode());
    }

    @Test
    void describesARelationshipWithAMissingEnd() throws Exception {
        UModel model = new UModel();
        UInterface a = named(own(model, new UInterface()), "A");
        // The dependency has a client but no supplier, and an empty name, so one of its ends is
        // missing.
        named(own(model, new UDependency()), "").getClient().add(a);

        load(AstaFixture.write(dir.resolve("d.asta"), model));

        Diagnostic warning = importer.getDiagnostic().getChildren().get(0);
        // Only the code is checked here; the message must show the kind in parentheses, the client
        // name and an arrow with nothing after it.
        assertEquals(1006, warning.getCode());
        assertTrue(warning.getMessage().contains("(Dependency) A -> "), warning.getMessage());
    }

    /**
     * Returns the first Model among the facet contents, or null when none was added.
     */
    private Model load(Path archive) throws Exception {
        importer = new AstaImporter2();
        facet = AstaFixture.load(importer, archive);
        return facet.getContents().stream().filter(Model.class::isInstance).map(Model.class::cast).findFirst()
                .orElse(null);
    }

    /**
     * Walks every object under the model depth first and returns the first classifier whose name
     * matches, so a duplicate name would hide later ones; returns null when there is no match.
     */
    private static EObject find(Model model, String name) {
        for (var it = model.eAllContents(); it.hasNext();) {
            EObject next = it.next();
            if (next instanceof org.eclipse.uml2.uml.Classifier c && name.equals(c.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Links a state presentation to the element on both sides without any diagram, which gives the
     * states S1 and S2 a presentation.
     */
    private static <T extends UModelElementImp> T shown(T element) {
        StatePresentation presentation = new StatePresentation();
        presentation.setModel(element);
        element.getPresentations().add(presentation);
        return element;
    }

    /**
     * Sets the owner on both sides and gives the attribute a single-range multiplicity from lower
     * to upper.
     */
    private static UAttribute attribute(UClassifier owner, String name, UClassifier type, int lower, int upper) {
        UAttribute attribute = named(new UAttribute(), name);
        attribute.setOwner(owner);
        attribute.setType(type);
        attribute.setMultiplicity(multiplicity(lower, upper));
        owner.getStructuralFeatures().add(attribute);
        return attribute;
    }

    private static void parameter(UOperation op, String name, UClassifier type, UParameterDirectionKind kind) {
        UParameter parameter = named(new UParameter(), name);
        parameter.setType(type);
        parameter.setKind(kind);
        op.getParameters().add(parameter);
    }

    /**
     * Ends are always named a-end and b-end, so tests can look them up by name; the opposite-end
     * links are set in both directions after both ends exist.
     */
    private static void association(UPackage owner, UClassifier a, String aNav, UClassifier b, String bNav) {
        UAssociation association = own(owner, new UAssociation());
        UAssociationEnd aEnd = end(association, a, "a-end");
        UAssociationEnd bEnd = end(association, b, "b-end");
        aEnd.setNavigableType(aNav);
        bEnd.setNavigableType(bNav);
        aEnd.setOppositeAssociationEnd(bEnd);
        bEnd.setOppositeAssociationEnd(aEnd);
    }
}
