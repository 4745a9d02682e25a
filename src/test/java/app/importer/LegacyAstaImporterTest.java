/*
 * Tests the legacy importer in two ways. Some tests build an in-memory project with the
 * AstaFixture helpers, write it to an archive in a temporary directory, load it through
 * LegacyAstaImporter and inspect the resulting UML2 Resource. Other tests call AstahToEmfConverter
 * methods directly on loose elements. Converters built by converter() report into the shared
 * diagnostic field. JUnit creates a new test instance per method by default, so the warning counts
 * asserted in each test start from zero.
 */
package app.importer;

import static app.importer.AstaFixture.diagram;
import static app.importer.AstaFixture.end;
import static app.importer.AstaFixture.interaction;
import static app.importer.AstaFixture.named;
import static app.importer.AstaFixture.own;
import static app.importer.AstaFixture.property;
import static app.importer.AstaFixture.shown;
import static app.importer.AstaFixture.stereotype;
import static app.importer.AstaFixture.tag;
import static app.importer.AstaFixture.top;
import static app.importer.AstaFixture.transition;
import static app.importer.AstaFixture.vertex;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.esm.caddies.jomt.jmodel.FinalStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UDurationConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.USequenceDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UTimeConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UFinalState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USimpleState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationClass;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;
import JP.co.esm.caddies.uml.java.JUPrimitive;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagramImp;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.astah.model.extension.Hyperlink;
import net.astah.model.extension.ModelExtensions;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.DurationConstraint;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.TimeConstraint;
import org.eclipse.uml2.uml.Usage;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

@SuppressWarnings("unchecked")
class LegacyAstaImporterTest {

    /**
     * JUnit injects a fresh temporary directory per test; the archives written by
     * AstaFixture.write and AstaFixture.zip go here.
     */
    @TempDir
    Path dir;

    /**
     * Receives the warnings from converters made by converter(); tests assert on its child count
     * and its overall severity.
     */
    private final BasicDiagnostic diagnostic = new BasicDiagnostic();

    /**
     * One project covers most supported element kinds, so a single import run checks their
     * mappings together with the cross-references between them.
     */
    @Test
    void convertsAProject() throws Exception {
        UModel project = named(new UModel(), "project");
        UPackage pkg = named(own(project, new UPackage()), "shop");
        UStereotype entity = named(new UStereotype(), "entity");
        UInterface order = stereotype(named(own(pkg, new UInterface()), "Order"), entity);
        // The plain "author" tag is read back as a value of the applied "entity" stereotype, as
        // the assertions on the imported Order and Item show.
        tag(order, "author", "ann");
        // A hyperlink tag becomes a Hyperlink model extension; the assertions check only Item's
        // link, whose value has a query, a comma inside the comment and no path field.
        tag(order, "jude.hyperlink", "type=url,name=http://example.org,path=,comment=home");
        // The alias tag becomes an EAnnotation detail keyed "name.alias1" on the imported Order.
        tag(order, "jude.multi_language.alias1", "Bestellung");
        UInterface item = stereotype(named(own(pkg, new UInterface()), "Item"), entity);
        tag(item, "author", "bob");
        // a query in the link, a comma in its comment, no path field
        tag(item, "jude.hyperlink", "type=url,name=http://example.org/?q=1,comment=home, sweet home");
        // The "interface" stereotype makes Priced import as a UML Interface, while Order and Item,
        // stereotyped "entity", import as Classes.
        UInterface priced = stereotype(named(own(pkg, new UInterface()), "Priced"), named(new UStereotype(), "interface"));

        UAttribute count = property(named(new UAttribute(), "count"));
        count.setOwner(order);
        count.setType(primitive(JUPrimitive.INT));
        // The range 0..1 is expected back as lower 0 and upper 1 on the imported property.
        count.getMultiplicity().getMultiplicityRanges().add(new UMultiplicityRange(0, 1));
        order.getStructuralFeatures().add(count);
        UOperation total = named(new UOperation(), "total");
        total.setOwner(order);
        order.getBehavioralFeatures().add(total);
        // The unnamed RETURN parameter supplies the operation's type; the assertSame below expects
        // this int and the attribute's int to resolve to one PrimitiveType.
        UParameter result = named(new UParameter(), "");
        result.setKind(UParameterDirectionKind.RETURN);
        result.setType(JUPrimitive.INT);
        total.getParameters().add(result);

        // With Item as subtype and Order as supertype, Item's first generalization must point at
        // Order as its general.
        UGeneralization generalization = named(own(pkg, new UGeneralization()), "");
        generalization.setSubtype(item);
        generalization.setSupertype(order);
        item.getGeneralizations().add(generalization);
        // A usage stereotyped "realize" becomes an InterfaceRealization owned by the client Order,
        // with Priced as its contract.
        UUsage realization = stereotype(named(own(pkg, new UUsage()), ""), named(new UStereotype(), "realize"));
        realization.getClient().add(order);
        realization.getSupplier().add(priced);
        // The note is expected as a comment owned by the shop package, with its body kept and Item
        // among its annotated elements.
        UComment note = named(own(pkg, new UComment()), "");
        note.setBody("checked daily");
        note.getAnnotatedElement().add(item);

        UStateMachine lifecycle = named(new UStateMachine(), "lifecycle");
        // The top state machine is expected as an owned behavior of Order. The nested composite
        // "open" becomes a State whose first region holds "paid".
        UCompositeState top = top(lifecycle, order);
        UCompositeState open = vertex(top, named(new UCompositeState(), "open"));
        vertex(open, named(new USimpleState(), "paid"));

        UAssociation lines = named(own(pkg, new UAssociation()), "lines");
        // Both ends are navigable. The expected member ends are Order's second attribute, after
        // count, and Item's first attribute.
        end(lines, order, "").setNavigableType("navigable");
        end(lines, item, "").setNavigableType("navigable");
        // The constraint's name is its text. It must come back as an owned rule of Order whose
        // opaque expression body equals "count > 0".
        UConstraint positive = named(own(order, new UConstraint()), "count > 0");
        positive.getConstrainedElements().add(count);
        count.getConstraints().add(positive);
        UObject order1 = named(own(pkg, new UObject()), "order1");
        order1.getAllClassifiers().add(order);
        // An interface stereotyped "actor" is expected to import as an Actor rather than as a
        // Class.
        stereotype(named(own(pkg, new UInterface()), "Customer"), named(new UStereotype(), "actor"));
        UUseCase checkout = named(own(pkg, new UUseCase()), "Checkout");
        UUseCase pay = named(own(pkg, new UUseCase()), "Pay");
        // Checkout holds the include, whose base is Pay and whose addition is Checkout. The
        // assertions expect Checkout's imported include to name Pay as its addition.
        UInclude include = named(own(pkg, new UInclude()), "");
        include.setBase(pay);
        include.setAddition(checkout);
        checkout.getInclude().add(include);

        // The activity graph is attached as a package behavior and linked to its diagram in both
        // directions. It is expected as an Activity packaged in shop.
        UActivityGraph fulfil = named(new UActivityGraph(), "fulfil");
        pkg.getBehavior().add(fulfil);
        UActivityDiagram flows = diagram(new UActivityDiagram(), "activity", "Activity Diagram");
        flows.setActivityGraph(fulfil);
        fulfil.setDiagram(flows);
        UCompositeState start = named(new UCompositeState(), "top");
        fulfil.setTop(start);
        UPseudostate initial = vertex(start, named(new UPseudostate(), ""));
        initial.setKind(UPseudostateKind.INITIAL);
        // The initial and final states get presentations on the activity diagram.
        shown(new InitialStatePresentation(), initial, flows);
        UActionState ship = vertex(start, named(new UActionState(), "ship"));
        UFinalState end = vertex(start, named(new UFinalState(), ""));
        shown(new FinalStatePresentation(), end, flows);
        // With the initial, action and final states the Activity has three nodes. The first edge
        // targets an OpaqueAction whose body is the action state's name.
        named(transition(fulfil, initial, ship), "");
        named(transition(fulfil, ship, end), "");

        LegacyAstaImporter importer = new LegacyAstaImporter();
        // The project is written to shop.asta and loaded back; the first content of the resulting
        // resource is the converted Model.
        Resource resource = AstaFixture.load(importer, AstaFixture.write(dir.resolve("shop.asta"), project));

        Model model = (Model) resource.getContents().get(0);
        org.eclipse.uml2.uml.Package shop = model.getNestedPackage("shop");
        org.eclipse.uml2.uml.Class eOrder = (org.eclipse.uml2.uml.Class) shop.getOwnedType("Order");
        org.eclipse.uml2.uml.Class eItem = (org.eclipse.uml2.uml.Class) shop.getOwnedType("Item");
        Interface ePriced = (Interface) shop.getOwnedType("Priced");
        Property eCount = eOrder.getOwnedAttribute("count", null);
        assertEquals("int", eCount.getType().getName());
        assertEquals(0, eCount.getLower());
        assertEquals(1, eCount.getUpper());
        Operation eTotal = eOrder.getOwnedOperations().get(0);
        assertEquals("total", eTotal.getName());
        assertSame(eCount.getType(), eTotal.getType());
        Generalization eGeneralization = eItem.getGeneralizations().get(0);
        assertSame(eOrder, eGeneralization.getGeneral());
        InterfaceRealization eRealization = eOrder.getInterfaceRealizations().get(0);
        assertSame(ePriced, eRealization.getContract());
        Comment eNote = shop.getOwnedComments().get(0);
        assertEquals("checked daily", eNote.getBody());
        assertTrue(eNote.getAnnotatedElements().contains(eItem));

        StateMachine eLifecycle = (StateMachine) eOrder.getOwnedBehavior("lifecycle");
        Region region = eLifecycle.getRegions().get(0);
        State eOpen = (State) region.getSubvertex("open");
        assertEquals("paid", eOpen.getRegions().get(0).getSubvertices().get(0).getName());

        Stereotype eEntity = eOrder.getAppliedStereotypes().get(0);
        assertEquals("entity", eEntity.getName());
        // Stereotypes are applied from a separate profile resource, not from the converted model's
        // resource.
        assertEquals("easy_profile.uml", eEntity.eResource().getURI().toString());
        assertEquals("ann", eOrder.getValue(eEntity, "author"));
        assertEquals("bob", eItem.getValue(eItem.getAppliedStereotypes().get(0), "author"));
        Hyperlink eLink = (Hyperlink) ModelExtensions.getExtensions(eItem).get(0);
        assertEquals(List.of("http://example.org/?q=1", "home, sweet home"), List.of(eLink.getUri().toString(),
                eLink.getComment()));
        // Order's first annotation holds exactly one content object besides the alias detail.
        assertEquals(1, eOrder.getEAnnotations().get(0).getContents().size());
        assertEquals("Bestellung", eOrder.getEAnnotations().get(0).getDetails().get("name.alias1"));
        assertEquals("count > 0", ((OpaqueExpression) eOrder.getOwnedRules().get(0).getSpecification()).getBodies().get(0));
        Association eLines = (Association) shop.getOwnedType("lines");
        assertTrue(eLines.getMemberEnds().containsAll(List.of(eOrder.getOwnedAttributes().get(1), eItem.getOwnedAttributes().get(0))));
        assertSame(eOrder, ((InstanceSpecification) shop.getPackagedElement("order1")).getClassifiers().get(0));
        assertInstanceOf(Actor.class, shop.getOwnedType("Customer"));
        Include eInclude = ((UseCase) shop.getOwnedType("Checkout")).getIncludes().get(0);
        assertEquals("Pay", eInclude.getAddition().getName());
        Activity eFulfil = (Activity) shop.getPackagedElement("fulfil");
        assertEquals(3, eFulfil.getNodes().size());
        assertEquals("ship", ((OpaqueAction) eFulfil.getEdges().get(0).getTarget()).getBodies().get(0));
        // The import must finish with OK severity, so none of the elements above may have produced
        // a warning.
        assertEquals(Diagnostic.OK, importer.getDiagnostic().getSeverity());
    }

    /**
     * convertElement picks the target type from the kind of the source element: a subsystem
     * becomes a Package with the "subsystem" keyword, an association class an AssociationClass,
     * and a usage stereotyped "use" a Usage.
     */
    @Test
    void dispatchesToTheMostSpecificKind() {
        AstahToEmfConverter converter = converter();
        UModel project = named(new UModel(), "project");
        assertInstanceOf(Model.class, converter.convertElement(project));
        assertInstanceOf(PrimitiveType.class, converter.convertElement(primitive(JUPrimitive.INT)));
        USubsystem subsystem = named(own(project, new USubsystem()), "sub");
        org.eclipse.uml2.uml.Package eSubsystem = (org.eclipse.uml2.uml.Package) converter.convertElement(subsystem);
        assertTrue(eSubsystem.hasKeyword("subsystem"));

        UInterface a = named(own(project, new UInterface()), "A");
        UInterface b = named(own(project, new UInterface()), "B");
        UAssociationClass link = named(own(project, new UAssociationClass()), "Link");
        end(link, a, "");
        end(link, b, "");
        assertInstanceOf(AssociationClass.class, converter.convertElement(link));
        UUsage usage = stereotype(named(own(project, new UUsage()), "uses"), named(new UStereotype(), "use"));
        usage.getClient().add(a);
        usage.getSupplier().add(b);
        assertInstanceOf(Usage.class, converter.convertElement(usage));

        // A non-element object is passed over and returns null, while null itself is rejected with
        // IllegalArgumentException.
        assertNull(converter.convertElement("not a model element"));
        assertThrows(IllegalArgumentException.class, () -> converter.convertElement(null));
    }

    /**
     * Each rejection adds one child to the diagnostic. One association and three generalizations
     * are refused, so the count reaches 4, and BasicDiagnostic raises its own severity to the
     * highest child, WARNING.
     */
    @Test
    void rejectsInvalidAssociationsAndGeneralizations() {
        AstahToEmfConverter converter = converter();
        UModel project = named(new UModel(), "project");
        UInterface a = named(own(project, new UInterface()), "A");
        UInterface b = named(own(project, new UInterface()), "B");
        UStereotype itf = named(new UStereotype(), "interface");
        UInterface i = stereotype(named(own(project, new UInterface()), "I"), itf);
        UInterface actor = stereotype(named(own(project, new UInterface()), "User"), named(new UStereotype(), "actor"));
        USubsystem sub = named(own(project, new USubsystem()), "sub");

        UAssociation valid = named(new UAssociation(), "");
        end(valid, a, "");
        end(valid, b, "");
        // An association between two plain interfaces is accepted and reports nothing.
        assertTrue(converter.isValidAssociation(valid));
        UAssociation toSubsystem = named(new UAssociation(), "");
        end(toSubsystem, a, "");
        end(toSubsystem, sub, "");
        // An end typed by a subsystem is refused, and the first warning is added.
        assertFalse(converter.isValidAssociation(toSubsystem));
        assertEquals(1, diagnostic.getChildren().size());

        // Only the generalization between two plain interfaces passes. A plain interface under the
        // "interface"-stereotyped one, an "actor" as subtype, and a subsystem under a package are
        // each refused.
        assertTrue(converter.isValidGeneralization(generalization(a, b)));
        assertFalse(converter.isValidGeneralization(generalization(a, i)));
        assertFalse(converter.isValidGeneralization(generalization(actor, a)));
        assertFalse(converter.isValidGeneralization(generalization(sub, named(own(project, new UPackage()), "p"))));
        assertEquals(4, diagnostic.getChildren().size());
        assertEquals(Diagnostic.WARNING, diagnostic.getSeverity());
    }

    /**
     * The class, activity and mind map kinds are accepted silently. Each refusal below adds one
     * warning: an activity diagram tagged as a data flow diagram, a mind map tagged as a
     * traceability map, and the "er" kind, for three in all.
     */
    @Test
    void convertsOnlySupportedDiagrams() {
        AstahToEmfConverter converter = converter();
        assertTrue(converter.isConvertibleDiagram(diagram(new UDiagram(), "class", "Class Diagram")));
        assertTrue(converter.isConvertibleDiagram(diagram(new UDiagram(), "activity", "Activity Diagram")));
        assertTrue(converter.isConvertibleDiagram(diagram(new UMindMapDiagramImp(), "mindmap", "MindMap")));
        assertEquals(0, diagnostic.getChildren().size());

        UDiagram dataFlow = diagram(new UDiagram(), "activity", "Activity Diagram");
        tag(dataFlow, "jude.dfd.diagram", "true");
        assertFalse(converter.isConvertibleDiagram(dataFlow));
        UMindMapDiagramImp traceability = diagram(new UMindMapDiagramImp(), "mindmap", "MindMap");
        tag(traceability, "jude.traceability_map", "true");
        assertFalse(converter.isConvertibleDiagram(traceability));
        assertFalse(converter.isConvertibleDiagram(diagram(new UDiagram(), "er", "ER Diagram")));
        assertEquals(3, diagnostic.getChildren().size());
    }

    /**
     * The EntityStore entry holds eight arbitrary bytes. The importer must report an ERROR child
     * with code 1002 and leave the resource empty instead of throwing.
     */
    @Test
    void reportsACorruptedArchive() throws Exception {
        Path file = AstaFixture.zip(dir.resolve("broken.asta"), "EntityStore", new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
        LegacyAstaImporter importer = new LegacyAstaImporter();
        Resource resource = AstaFixture.load(importer, file);

        Diagnostic error = importer.getDiagnostic().getChildren().get(0);
        assertEquals(Diagnostic.ERROR, error.getSeverity());
        assertEquals(1002, error.getCode());
        assertTrue(resource.getContents().isEmpty());
    }

    /**
     * The time and duration constraints are owned by the collaboration and added to its owned
     * elements. They must come back as owned rules of the Interaction named "talk", with their
     * specific constraint types.
     */
    @Test
    void convertsTimeAndDurationConstraintsOfAnInteraction() throws Exception {
        UModel project = named(new UModel(), "project");
        UCollaboration collaboration = named(own(project, new UCollaboration()), "talk");
        interaction(collaboration, "talk");
        USequenceDiagram sequence = diagram(own(project, new USequenceDiagram()), "sequence", "Sequence Diagram");
        sequence.setCollaboration(collaboration);
        collaboration.setDiagram(sequence);
        collaboration.getAllOwnedElements().add(named(own(collaboration, new UTimeConstraint()), "{t..t+3}"));
        collaboration.getAllOwnedElements().add(named(own(collaboration, new UDurationConstraint()), "{0..5}"));

        Resource resource = AstaFixture.load(new LegacyAstaImporter(),
                AstaFixture.write(dir.resolve("t.asta"), project));

        Interaction eTalk = (Interaction) ((Model) resource.getContents().get(0)).getPackagedElement("talk");
        assertInstanceOf(TimeConstraint.class, eTalk.getOwnedRule("{t..t+3}"));
        assertInstanceOf(DurationConstraint.class, eTalk.getOwnedRule("{0..5}"));
    }

    /**
     * Builds a converter over an empty "out.uml" resource in a ResourceSet prepared by
     * UMLResourcesUtil.init for UML2 resources, reporting into the shared diagnostic.
     */
    private AstahToEmfConverter converter() {
        ResourceSet resourceSet = new ResourceSetImpl();
        UMLResourcesUtil.init(resourceSet);
        return new AstahToEmfConverter(resourceSet.createResource(URI.createURI("out.uml")), Map.of(), diagnostic);
    }

    /**
     * Reapplies the element's current name through the fixture's named helper and keeps the
     * caller's static type, so primitives can be used directly as attribute types.
     */
    private static <T extends UModelElementImp> T primitive(T type) {
        return named(type, type.getNameString());
    }

    /**
     * Builds a generalization between two elements without giving it an owner. The validity checks
     * need only its subtype and supertype.
     */
    private static UGeneralization generalization(UGeneralizableElement sub, UGeneralizableElement sup) {
        UGeneralization generalization = named(new UGeneralization(), "");
        generalization.setSubtype(sub);
        generalization.setSupertype(sup);
        return generalization;
    }
}
