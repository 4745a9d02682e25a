/*
 * Converts a Jude-UML model into Eclipse UML2 objects through the hooks of AbstractImportMap. For
 * each source element, findEClass picks the UML2 metaclass, and isAcceptable runs check methods
 * that may veto the element and record diagnostics. getFeatureValue supplies feature values, while
 * setReferenceValue and setReverseReference build objects with no direct source, such as regions,
 * triggers, expressions and message ends. Elements whose owner is not yet known wait in
 * pendingContainments until that containment reference is next set. After references are copied,
 * tagged values are flushed and convertEntries moves associations, comments, connectors,
 * behaviors, constraints and dependencies to their final owners.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.PartPresentation;
import JP.co.esm.caddies.jomt.jmodel.PortPresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityParameterNode;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UClassifierInState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UObjectFlowState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UPartition;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.USubactivityState;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UDurationConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UGate;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionUse;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UStateInvariant;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UTimeConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UArgument;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UEvent;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UFinalState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UGuard;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USimpleState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStubState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USubmachineState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtend;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtensionPoint;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UConnector;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectorEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.Core.UFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.Core.URelationship;
import JP.co.esm.caddies.uml.Foundation.Core.UStructuralFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UBooleanExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;
import JP.co.esm.caddies.uml.java.JUParameter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.astah.emf.common.ecore.EObjectUtil;
import net.astah.project.Facet;
import net.astah.project.PreferenceContainer;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AttributeOwner;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ObjectNodeOrderingKind;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.OperationOwner;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.ParameterEffectKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.TransitionKind;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Converts Jude-UML models to EMF-UML models, handling the structures
 * that differ between the two metamodels.
 */
@SuppressWarnings("squid:S1192")
public class JudeUmlConverter extends AbstractImportMap {

    private static final long serialVersionUID = 1L;

    /** Base of the diagnostic codes of this class */
    private static final int CODE_UNKNOWN_BASE = 2000;

    /** Diagnostic code */
    public static final int CODE_OWNED_ATTRIBUTES = CODE_UNKNOWN_BASE + 3;

    /** Diagnostic code */
    public static final int CODE_OWNED_OPERATIONS = CODE_UNKNOWN_BASE + 4;

    /** Diagnostic code */
    public static final int CODE_INTERFACE_REALIZATION_CONTRACT = CODE_UNKNOWN_BASE + 5;

    /** Diagnostic code */
    public static final int CODE_INTERFACE_REALIZATION_IMPLEMENTER = CODE_UNKNOWN_BASE + 6;

    /** Diagnostic code */
    public static final int CODE_OBJECT_FLOW = CODE_UNKNOWN_BASE + 7;

    /** Diagnostic code */
    public static final int CODE_GENERALIZATION_CLASSIFIER = CODE_UNKNOWN_BASE + 8;

    /** Diagnostic code */
    public static final int CODE_NAME_CONTAINMENT = CODE_UNKNOWN_BASE + 9;

    /** Diagnostic code */
    public static final int CODE_USE_CASE_DESCRIPTION = CODE_UNKNOWN_BASE + 10;

    /** Diagnostic code */
    public static final int CODE_TRUNCATE_MULTIPLICITY = CODE_UNKNOWN_BASE + 101;

    /** Diagnostic code */
    public static final int CODE_TRUNCATE_ASSERT_OPERAND = CODE_UNKNOWN_BASE + 102;

    /** Diagnostic code */
    public static final int CODE_REPLACE_UNSPECIFIED_TYPE = CODE_UNKNOWN_BASE + 201;

    /** Diagnostic code */
    public static final int CODE_DEGRADE_SUBMACHINE_STATE = CODE_UNKNOWN_BASE + 202;

    /** handles conversion of stereotypes and tagged values. */
    protected final StereotypeMerger tagHelper;

    /** elements waiting to be added to a many-valued containment reference. */
    protected final Map<EReference, List<Object>> pendingContainments = new IdentityHashMap<>();

    /**
     * The StereotypeMerger is given this converter, so it can only be built after super(context)
     * returns. It later receives tagged values from afterConversion, flushes them in
     * copyReferences, and resolves leftover stereotypes in finishConversion.
     */
    public JudeUmlConverter(ImportContext context) {
        super(context);
        tagHelper = new StereotypeMerger(this);
    }

    /**
     * Style keys in the uml. namespace are stored as preferences on the facet, while every other
     * key keeps the base behavior. For such keys the facet must be a PreferenceContainer, or the
     * cast throws ClassCastException.
     */
    @Override
    protected void applyStyle(Facet facet, String key, String value) {
        if (key.startsWith("uml.")) {
            putPreference((PreferenceContainer) facet, key, value);
        } else {
            super.applyStyle(facet, key, value);
        }
    }

    /**
     * Order matters here. The base class copies references first, so the converted ends, types,
     * clients and constrained elements that convertEntries reads are already linked. Tagged values
     * registered during afterConversion are flushed before that reparenting pass.
     */
    @Override
    public void copyReferences() {
        super.copyReferences();
        tagHelper.flushTaggedValues();
        convertEntries();
    }

    /**
     * Walks every source-to-target entry of this map. Entries stored with a null target, such as
     * hidden dependencies, consumed arguments or interaction contexts, reach convertObject with a
     * null value and match none of its branches.
     */
    protected void convertEntries() {
        for (Map.Entry<Object, Object> entry : entrySet()) {
            convertObject(entry.getKey(), (EObject) entry.getValue());
        }
    }

    /**
     * Dispatches on the converted object first and on the source second, so a key of an unexpected
     * type is ignored rather than cast. Each branch only moves or links an object that already
     * exists; no new element is created here.
     */
    protected void convertObject(Object key, EObject value) {
        if (value instanceof Association) {
            if (key instanceof UAssociation) {
                convertAssociation((UAssociation) key, (Association) value);
            }
        } else if (value instanceof Comment) {
            if (key instanceof UComment) {
                convertComment((UComment) key, (Comment) value);
            }
        } else if (value instanceof Connector) {
            if (key instanceof UConnector) {
                convertConnector((UConnector) key, (Connector) value);
            }
        } else if (value instanceof Behavior) {
            if (key instanceof UModelElement) {
                attachBehavior((UModelElement) key, (Behavior) value);
            }
        } else if (value instanceof Constraint) {
            if (key instanceof UConstraint) {
                convertConstraint((UConstraint) key, (Constraint) value);
            }
        } else if (value instanceof Dependency) {
            if (key instanceof UDependency) {
                attachDependency((UDependency) key, (Dependency) value);
            }
        }
    }

    /**
     * Moves the navigable ends of a binary association into the classifier at the opposite end,
     * where UML2 keeps a navigable end property. It then lets StructureLinker link the
     * association, starting from the converted type of the first source end.
     */
    protected void convertAssociation(UAssociation assoc, Association umlAssoc) {
        List<?> ends = assoc.getConnections();
        // Both sides must have exactly two ends, so n-ary associations, and ones whose member ends
        // were partly rejected, are left as converted.
        if (ends.size() == 2 && umlAssoc.getMemberEnds().size() == 2) {
            // Counts down, so the end at index 1 is handled before the end at index 0.
            for (int i = ends.size(); i-- > 0;) {
                UAssociationEnd end = (UAssociationEnd) ends.get(i);
                UAssociationEnd oppEnd = end.getOppositeAssociationEnd();
                // Example: ends A and B are both unspecified. isNavigable is true for each, so A's
                // property goes to the converted type of B, and B's property goes to the converted
                // type of A.
                if (oppEnd != null && isNavigable(end, oppEnd)) {
                    EObject attr = lookup(end);
                    EObject type = lookup(oppEnd.getType());
                    if (attr != null && type != null) {
                        // Adding to an EMF containment list removes the property from whatever
                        // contained it before, so the end is no longer held by the association.
                        if (type instanceof AttributeOwner) {
                            ((AttributeOwner) type).getOwnedAttributes().add((Property) attr);
                        } else {
                            // Types that are not AttributeOwners cannot hold the property, so the
                            // association keeps it as a navigable owned end.
                            umlAssoc.getNavigableOwnedEnds().add((Property) attr);
                        }
                    }
                }
            }
            // This reads the type of the first end in source order, not the reversed order that
            // getAssociationEnds uses for member ends.
            EObject src = lookup(((UProperty) ends.get(0)).getType());
            if (src != null) {
                StructureLinker.linkAssociation(src, umlAssoc);
            }
        }
    }

    /**
     * Reparents a converted comment under the converted form of the element that getCommentOwner
     * derives from the comment's first diagram. If no Element is found, the comment stays wherever
     * earlier conversion or a pending ownedComment list placed it.
     */
    protected void convertComment(UComment comment, Comment umlComment) {
        UModelElement owner = getCommentOwner(comment);
        EObject lookup = lookup(owner);
        // This fallback matters when the feature itself was not converted, for example an
        // attribute vetoed in checkStructuralFeature; the comment then goes to the feature's
        // classifier.
        if (lookup == null && owner instanceof UFeature) {
            // falls back to the owner of the feature
            lookup = lookup(((UFeature) owner).getOwner());
        }
        if (lookup instanceof Element) {
            ((Element) lookup).getOwnedComments().add(umlComment);
        }
    }

    /**
     * Moves a binary connector to the structured classifier that contains the converted role of
     * its first source end. Connectors with another end count, an unconverted role, or no
     * structured container keep their current owner.
     */
    protected void convertConnector(UConnector connector, Connector umlConnector) {
        List<?> ends = connector.getConnections();
        if (ends.size() == 2) {
            UConnectorEnd end = (UConnectorEnd) ends.get(0);
            // This uses the first end in source order, while the connector's own ends come from
            // getConnectorEnds in reversed order.
            EObject part = lookup(getEndRole(end));
            if (part != null) {
                StructuredClassifier owner = (StructuredClassifier) EObjectUtil.findContainer(StructuredClassifier.class, part);
                if (owner != null && owner != umlConnector.getOwner()) {
                    owner.getOwnedConnectors().add(umlConnector);
                }
            }
        }
    }

    /**
     * Places an interaction or state machine under its context only when that context did not
     * convert to a BehavioredClassifier, such as an interaction whose collaboration represents an
     * operation. The behavior then goes to the nearest BehavioredClassifier containing the
     * converted context, or else to the nearest package.
     */
    protected void attachBehavior(UModelElement behavior, Behavior umlBehav) {
        // The context of the interaction is an owner of the interaction.
        // Likewise, the context of the state machine is an owner of
        // the state machine.
        Object context = null;
        if (behavior instanceof UInteraction) {
            UCollaboration collaboration = ((UInteraction) behavior).getContext();
            if (collaboration != null) {
                // When a collaboration has both, the represented classifier wins over the
                // represented operation.
                context = collaboration.getRepresentedClassifier();
                if (context == null) {
                    context = collaboration.getRepresentedOperation();
                }
            }
        } else if (behavior instanceof UStateMachine) {
            context = ((UStateMachine) behavior).getContext();
        }

        EObject owner = lookup(context);
        // Contexts that converted to a BehavioredClassifier are left alone; their owned-behavior
        // feature already lists these behaviors through getBehaviorsAndInteractions.
        if (owner != null && !(owner instanceof BehavioredClassifier)) {
            BehavioredClassifier classifier = (BehavioredClassifier) EObjectUtil.findContainer(BehavioredClassifier.class, owner);
            if (classifier != null) {
                classifier.getOwnedBehaviors().add(umlBehav);
            } else {
                // The cast assumes the converted context is a UML2 Element. A context with neither
                // a behaviored container nor a package leaves the behavior where it is.
                org.eclipse.uml2.uml.Package p = ((Element) owner).getNearestPackage();
                if (p != null) {
                    p.getPackagedElements().add(umlBehav);
                }
            }
        }
    }

    /**
     * Reads the constrained elements from the converted UML2 constraint, so only targets that
     * survived reference copying count. With an empty list nothing is linked.
     */
    protected void convertConstraint(UConstraint constr, Constraint umlConstr) {
        Iterator<Element> iter = umlConstr
                .getConstrainedElements().iterator();
        // only the first constrained element is linked
        if (iter.hasNext()) {
            ConstraintLinker.linkConstrainedElement(umlConstr, iter.next());
        }
    }

    /**
     * Dependencies held by other kinds of namespace are not touched. The same holds for
     * dependencies with no clients, or whose first client has no nearest package.
     */
    protected void attachDependency(UDependency dependency, Dependency umlDependency) {
        // Dependencies owned by packages are moved to the nearest package of the first client.
        if (umlDependency.getNamespace() instanceof org.eclipse.uml2.uml.Package) {
            Iterator<NamedElement> iter = umlDependency
                    .getClients().iterator();
            if (iter.hasNext()) {
                org.eclipse.uml2.uml.Package owner = iter
                        .next().getNearestPackage();
                if (owner != null) {
                    owner.getPackagedElements().add(umlDependency);
                }
            }
        }
    }

    /**
     * Decides whether end yields a navigable property. An end marked navigable is true whatever
     * the opposite end is, and non navigable is false. An unspecified end is true only if the
     * opposite end is non navigable or unspecified. A null or unknown string is false.
     */
    protected boolean isNavigable(UAssociationEnd end, UAssociationEnd oppEnd) {
        // An unspecified end is navigable unless the opposite end is navigable.
        String type = end.getNavigableType();
        if ("navigable".equals(type)) {
            return true;
        }
        if ("non navigable".equals(type)) {
            return false;
        }
        // Example: two unspecified ends are both navigable. If one end is navigable and the other
        // unspecified, only the navigable one is.
        if ("unspecified navigable".equals(type)) {
            String oppType = oppEnd.getNavigableType();
            if ("navigable".equals(oppType)) {
                return false;
            }
            if ("non navigable".equals(oppType) || "unspecified navigable".equals(oppType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the base conversion first. It then queues each client dependency of the element that
     * has no namespace under PACKAGE__PACKAGED_ELEMENT, so the next package whose packaged
     * elements are set adopts it. addPendingContainment ignores dependencies that are already
     * contained.
     */
    @Override
    protected EObject convertWithDependencies(Object obj) {
        EObject result = super.convertWithDependencies(obj);
        if (obj instanceof UModelElement) {
            for (UDependency dependency : getClientDependencies((UModelElement) obj)) {
                if (dependency.getNamespace() == null) {
                    // This dependency has no owner, so it is contained later.
                    addPendingContainment(
                            UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT,
                            dependency);
                }
            }
        }
        return result;
    }

    /**
     * Chooses the UML2 metaclass for a source object, or returns null to leave it unconverted.
     * Tests run from specific source types to general ones, because nested tests show
     * UClassifierRole and USubsystem are classifiers, UConnector is an association, and
     * USubactivityState is a composite state. Several choices also depend on stereotypes, tagged
     * values or the diagram an element is drawn in.
     */
    @Override
    protected EClass findEClass(Object obj) {
        // Actions become opaque behaviors whose body is the action's name; see
        // OPAQUE_BEHAVIOR__BODY in getFeatureValue.
        if (obj instanceof UAction) {
            return UMLPackage.Literals.OPAQUE_BEHAVIOR;
        }
        if (obj instanceof UClassifier) {
            UClassifier classifier = (UClassifier) obj;
            if (obj instanceof UClassifierRole) {
                return UMLPackage.Literals.LIFELINE;
            }
            // Subsystems become packages, which is why getBehaviorsAndInteractions and
            // getSubsystemElements give them their operations' behaviors.
            if (obj instanceof USubsystem) {
                return UMLPackage.Literals.PACKAGE;
            }
            if (obj instanceof UUseCase) {
                return UMLPackage.Literals.USE_CASE;
            }
            // Actor is tested before interface, so a classifier carrying both stereotypes becomes
            // an Actor. A classifier with neither becomes a Class.
            if (classifier.hasStereotype("actor")) {
                return UMLPackage.Literals.ACTOR;
            }
            if (classifier.hasStereotype("interface")) {
                return UMLPackage.Literals.INTERFACE;
            }
            return UMLPackage.Literals.CLASS;
        }
        if (obj instanceof UComment) {
            return UMLPackage.Literals.COMMENT;
        }
        if (obj instanceof UConstraint) {
            if (obj instanceof UDurationConstraint) {
                return UMLPackage.Literals.DURATION_CONSTRAINT;
            }
            if (obj instanceof UInteractionConstraint) {
                return UMLPackage.Literals.INTERACTION_CONSTRAINT;
            }
            if (obj instanceof UTimeConstraint) {
                return UMLPackage.Literals.TIME_CONSTRAINT;
            }
            return UMLPackage.Literals.CONSTRAINT;
        }
        if (obj instanceof UExtensionPoint) {
            return UMLPackage.Literals.EXTENSION_POINT;
        }
        if (obj instanceof UEvent) {
            return UMLPackage.Literals.CALL_EVENT;
        }
        // Any feature that is not a connector end, operation, port or property yields null and is
        // not converted.
        if (obj instanceof UFeature) {
            if (obj instanceof UConnectorEnd) {
                return UMLPackage.Literals.CONNECTOR_END;
            }
            if (obj instanceof UOperation) {
                return UMLPackage.Literals.OPERATION;
            }
            if (obj instanceof UPort) {
                return UMLPackage.Literals.PORT;
            }
            if (obj instanceof UProperty) {
                return UMLPackage.Literals.PROPERTY;
            }
            return null;
        }
        if (obj instanceof UGate) {
            return UMLPackage.Literals.GATE;
        }
        if (obj instanceof UGuard) {
            return UMLPackage.Literals.CONSTRAINT;
        }
        if (obj instanceof UInteraction) {
            return UMLPackage.Literals.INTERACTION;
        }
        if (obj instanceof UInteractionFragment) {
            if (obj instanceof UCombinedFragment) {
                return UMLPackage.Literals.COMBINED_FRAGMENT;
            }
            if (obj instanceof UInteractionOperand) {
                return UMLPackage.Literals.INTERACTION_OPERAND;
            }
            if (obj instanceof UInteractionUse) {
                return UMLPackage.Literals.INTERACTION_USE;
            }
            if (obj instanceof UStateInvariant) {
                return UMLPackage.Literals.STATE_INVARIANT;
            }
            return null;
        }
        if (obj instanceof UMessage) {
            // Messages that pass hasSpecialActionType become destruction occurrences instead of
            // messages. For this reason getInteractionMessages and getInteractionFragments split
            // messages by their target type.
            if (hasSpecialActionType((UMessage) obj)) {
                return UMLPackage.Literals.DESTRUCTION_OCCURRENCE_SPECIFICATION;
            }
            return UMLPackage.Literals.MESSAGE;
        }
        if (obj instanceof UPackage) {
            if (obj instanceof UModel) {
                return UMLPackage.Literals.MODEL;
            }
            return UMLPackage.Literals.PACKAGE;
        }
        if (obj instanceof UParameter) {
            return UMLPackage.Literals.PARAMETER;
        }
        if (obj instanceof UPartition) {
            return UMLPackage.Literals.ACTIVITY_PARTITION;
        }
        if (obj instanceof URelationship) {
            if (obj instanceof UAssociation) {
                // The connector test must come first, because a connector also passes the
                // association test.
                if (obj instanceof UConnector) {
                    return UMLPackage.Literals.CONNECTOR;
                }
                return UMLPackage.Literals.ASSOCIATION;
            }
            if (obj instanceof UExtend) {
                return UMLPackage.Literals.EXTEND;
            }
            if (obj instanceof UGeneralization) {
                return UMLPackage.Literals.GENERALIZATION;
            }
            if (obj instanceof UInclude) {
                return UMLPackage.Literals.INCLUDE;
            }
            if (obj instanceof UUsage) {
                UUsage usage = (UUsage) obj;
                // A usage with realize becomes an interface realization even if it also has use. A
                // usage with neither stereotype is not converted.
                if (usage.hasStereotype("realize")) {
                    return UMLPackage.Literals.INTERFACE_REALIZATION;
                }
                if (usage.hasStereotype("use")) {
                    return UMLPackage.Literals.USAGE;
                }
                return null;
            }
            if (obj instanceof UDependency) {
                // The dependency is recorded with a null target before null is returned, so
                // convertEntries meets it as an entry with nothing to move.
                if (isHiddenDependency((UDependency) obj)) {
                    // silently skip this object
                    storeEntry(obj, null);
                    return null;
                }
                return UMLPackage.Literals.DEPENDENCY;
            }
            return null;
        }
        if (obj instanceof UStateMachine) {
            if (obj instanceof UActivityGraph) {
                return UMLPackage.Literals.ACTIVITY;
            }
            return UMLPackage.Literals.STATE_MACHINE;
        }
        if (obj instanceof UStateVertex) {
            if (obj instanceof UPseudostate) {
                // Pseudostate kinds map to activity nodes only in activity diagrams, since each
                // helper checks the diagram first. A junction with fewer than two outgoing
                // transitions is caught by isMergeJunction and becomes a MergeNode; with two or
                // more it becomes a DecisionNode. Pseudostates elsewhere stay Pseudostate, with
                // the kind from getPseudostateKind.
                if (isInitial((UPseudostate) obj)) {
                    return UMLPackage.Literals.INITIAL_NODE;
                }
                if (isMergeJunction((UPseudostate) obj)) {
                    return UMLPackage.Literals.MERGE_NODE;
                }
                if (isJunction((UPseudostate) obj)) {
                    return UMLPackage.Literals.DECISION_NODE;
                }
                if (isFork((UPseudostate) obj)) {
                    return UMLPackage.Literals.FORK_NODE;
                }
                if (isJoin((UPseudostate) obj)) {
                    return UMLPackage.Literals.JOIN_NODE;
                }
                return UMLPackage.Literals.PSEUDOSTATE;
            }
            if (obj instanceof UState) {
                if (obj instanceof UCompositeState) {
                    // Subactivity states become CallBehaviorActions whose behavior is their
                    // submachine; see CALL_BEHAVIOR_ACTION__BEHAVIOR.
                    if (obj instanceof USubactivityState) {
                        return UMLPackage.Literals.CALL_BEHAVIOR_ACTION;
                    }
                    // A composite state with no presentation is treated as a region of its parent.
                    // It becomes a Region, and getNestedCompositeStates lists it under the parent
                    // state's regions.
                    if (isRegionless((UCompositeState) obj)) {
                        return UMLPackage.Literals.REGION;
                    }
                    return UMLPackage.Literals.STATE;
                }
                if (obj instanceof UFinalState) {
                    // The final state's own first presentation decides the result: in an activity
                    // diagram it becomes an ActivityFinalNode, otherwise a FinalState.
                    if (isInActivityDiagram((UStateVertex) obj)) {
                        return UMLPackage.Literals.ACTIVITY_FINAL_NODE;
                    }
                    return UMLPackage.Literals.FINAL_STATE;
                }
                if (obj instanceof USimpleState) {
                    if (obj instanceof UActionState) {
                        // Action states are classified by their exact stereotype string. Those
                        // stereotyped process or internal_connector fall through to OpaqueAction,
                        // and checkActionState reports them.
                        if (isFlowFinal((UActionState) obj)) {
                            return UMLPackage.Literals.FLOW_FINAL_NODE;
                        }
                        if (isSignalSending((UActionState) obj)) {
                            return UMLPackage.Literals.SEND_SIGNAL_ACTION;
                        }
                        if (isSignalReceipt((UActionState) obj)
                                || isAcceptTimeEvent((UActionState) obj)) {
                            return UMLPackage.Literals.ACCEPT_EVENT_ACTION;
                        }
                        return UMLPackage.Literals.OPAQUE_ACTION;
                    }
                    if (obj instanceof UObjectFlowState) {
                        if (obj instanceof UActivityParameterNode) {
                            return UMLPackage.Literals.ACTIVITY_PARAMETER_NODE;
                        }
                        // Pins are object flow states tagged as input or output pins. A state
                        // tagged as both becomes an InputPin because that test comes first, and an
                        // untagged state becomes a CentralBufferNode.
                        if (isInputPin((UObjectFlowState) obj)) {
                            return UMLPackage.Literals.INPUT_PIN;
                        }
                        if (isOutputPin((UObjectFlowState) obj)) {
                            return UMLPackage.Literals.OUTPUT_PIN;
                        }
                        return UMLPackage.Literals.CENTRAL_BUFFER_NODE;
                    }
                }
            }
            return null;
        }
        if (obj instanceof UStereotype) {
            // Returns null when no extended element has a matching applicable stereotype. Such
            // stereotypes are handed to the merger later by collectUnresolvedStereotypes.
            return getStereotypeEClass((UStereotype) obj);
        }
        if (obj instanceof UTransition) {
            // Only transitions owned by an activity graph become activity edges. Among them, one
            // with no object flow state at either end is a ControlFlow and any other is an
            // ObjectFlow.
            if (((UTransition) obj).getTransitionsInv() instanceof UActivityGraph) {
                if (isControlFlow((UTransition) obj)) {
                    return UMLPackage.Literals.CONTROL_FLOW;
                }
                return UMLPackage.Literals.OBJECT_FLOW;
            }
            return UMLPackage.Literals.TRANSITION;
        }
        return null;
    }

    /**
     * Only the presence of the tag counts; its body is not inspected.
     */
    protected boolean isHiddenDependency(UDependency dependency) {
        return getTaggedValueBody(dependency, "hiddenDependency") != null;
    }

    /**
     * EClasses outside the UML2 package come from a profile. For those, stereotypes are accepted
     * only after the duplicate check, and other objects fall back to the base rule. For UML2
     * targets a model element is judged by checkModelElement alone, without consulting the base
     * class.
     */
    @Override
    protected boolean isAcceptable(Object obj, EClass eClass) {
        if (eClass.getEPackage() != UMLPackage.eINSTANCE) {
            // Profile: only stereotypes
            if (obj instanceof UStereotype) {
                return checkStereotypeDuplicates((UStereotype) obj, eClass);
            }
        } else if (obj instanceof UModelElement) {
            return checkModelElement((UModelElement) obj, eClass);
        }
        return super.isAcceptable(obj, eClass);
    }

    /**
     * Runs the one check that matches the first source type in this else-if chain, and a false
     * result vetoes conversion. Checks that only report still return true, so the element converts
     * with an INFO or WARNING diagnostic. The type-modifier tag is examined for every model
     * element that passes, and it never vetoes.
     */
    protected boolean checkModelElement(UModelElement obj, EClass eClass) {
        if (obj instanceof UAssociation) {
            if (!checkAssociation((UAssociation) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UCombinedFragment) {
            if (!checkCombinedFragment((UCombinedFragment) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UConstraint) {
            if (!checkConstraint((UConstraint) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UDependency) {
            if (!checkDependency((UDependency) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UGeneralizableElement) {
            if (!checkGeneralizableElement((UGeneralizableElement) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UGeneralization) {
            if (!checkGeneralization((UGeneralization) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UMessage) {
            if (!checkMessage((UMessage) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UObjectFlowState) {
            if (!checkObjectFlowState((UObjectFlowState) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UParameter) {
            if (!checkParameter((UParameter) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UState) {
            if (!checkState((UState) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UStructuralFeature) {
            if (!checkStructuralFeature((UStructuralFeature) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UTransition) {
            if (!checkTransition((UTransition) obj, eClass)) {
                return false;
            }
        }
        String unsupported = getTaggedValueBody(obj, "jude.type_modifier");
        if (!UML2Util.isEmpty(unsupported)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1008,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                            describeOwner(obj), describeValue(unsupported),
                            "TypeModifier"),
                    new Object[] { obj, unsupported, "TypeModifier" }));
        }
        return true;
    }

    /**
     * Vetoes an association when any end's declared type cannot become a UML2 Type. Connectors are
     * checked first, and association roles skip the end test. A non-binary association yields no
     * ends from getAssociationEnds and passes.
     */
    protected boolean checkAssociation(UAssociation obj, EClass eClass) {
        if (obj instanceof UConnector) {
            if (!checkConnector((UConnector) obj, eClass)) {
                return false;
            }
        }
        if (!(obj instanceof UAssociationRole)) {
            for (UAssociationEnd end : getAssociationEnds(obj)) {
                UClassifier refTo = end.getType();
                if (refTo != null && !isInstanceOf(getFeatureType(end), UMLPackage.Literals.TYPE)) {
                    if (refTo == null) {
                        refTo = end.getType();
                    }
                    EReference feature = UMLPackage.Literals.ASSOCIATION__MEMBER_END;
                    getDiagnosticChain().add(new BasicDiagnostic(
                            Diagnostic.WARNING, "net.astah.importer.asta",
                            AstaImporter.DIAG_CODE_1005,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_invalidReference,
                                    describeOwner(obj), describeOwner(refTo),
                                    describeTag(feature)),
                            new Object[] { obj, refTo, feature }));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Vetoes a connector when an end's role is a structural feature whose owner would not become a
     * StructuredClassifier. Its ends are recorded with a null target before returning. The ends
     * come from getReversedEnds, so connectors without exactly two ends pass untested.
     */
    protected boolean checkConnector(UConnector conn, EClass eClass) {
        List<UConnectorEnd> ends = getConnectorEnds(conn);
        for (UConnectorEnd end : ends) {
            UConnectableElement role = getEndRole(end);
            if (role instanceof UStructuralFeature
                    && !isInstanceOf(((UStructuralFeature) role).getOwner(), UMLPackage.Literals.STRUCTURED_CLASSIFIER)) {
                EReference feature = UMLPackage.Literals.CONNECTOR__END;
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.WARNING, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1005,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_invalidReference,
                                describeOwner(conn), describeOwner(role),
                                describeTag(feature)),
                        new Object[] { conn, role, feature }));
                // All ConnectorEnd objects are excluded for consistency.
                ends.forEach(e -> storeEntry(e, null));
                return false;
            }
        }
        return true;
    }

    /**
     * Only reports and never vetoes. An assert fragment with several operands is kept here, and
     * getOperandList and getOperandFragments later fold it into one operand.
     */
    protected boolean checkCombinedFragment(UCombinedFragment frag, EClass eClass) {
        if (getOperatorKind(frag) == InteractionOperatorKind.ASSERT_LITERAL
                && frag.getOperands().size() > 1) {
            // Truncate and inform
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    CODE_TRUNCATE_ASSERT_OPERAND,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_truncate_assert_operand,
                            describeOwner(frag)),
                    new Object[] { frag }));
        }
        return true;
    }

    /**
     * A plain constraint is vetoed without a diagnostic if any constrained element has no EClass;
     * a constraint with no constrained elements passes. Duration, interaction and time constraints
     * skip this test.
     */
    protected boolean checkConstraint(UConstraint constr, EClass eClass) {
        if (!(constr instanceof UDurationConstraint) && !(constr instanceof UInteractionConstraint)
                && !(constr instanceof UTimeConstraint)) {
            for (Object constrElem : constr.getConstrainedElements()) {
                EClass refTarget = getEClass(constrElem);
                if (refTarget == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Vetoes a dependency when its usage check fails, when it only encodes pin ownership, or when
     * no client or no supplier converts to a NamedElement. The last two tests call convert on each
     * client and supplier, so those may be converted during the check. An empty client or supplier
     * list always fails.
     */
    protected boolean checkDependency(UDependency dependency, EClass eClass) {
        if (dependency instanceof UUsage) {
            if (!checkUsage((UUsage) dependency, eClass)) {
                return false;
            }
        }

        // These owned_element dependencies link an action state to its pins, and findOwningVertex
        // and getSupplierObjectFlows read them. They are dropped here without a diagnostic.
        if (isOwnedElementDependency(dependency)) {
            return false;
        }

        // Only one client needs to convert. For a usage whose sole client is a port,
        // getClientElements tests the port's classifier instead.
        if (getClientElements(dependency).stream()
                .noneMatch(client -> convert(client) instanceof NamedElement)) {
            EReference clientEnd = UMLPackage.Literals.DEPENDENCY__CLIENT;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.WARNING, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1006,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_missingReference,
                            describeOwner(dependency), describeTag(clientEnd)),
                    new Object[] { dependency, clientEnd }));
            return false;
        }
        if (getSupplierElements(dependency).stream()
                .noneMatch(supplier -> convert(supplier) instanceof NamedElement)) {
            EReference supplierEnd = UMLPackage.Literals.DEPENDENCY__SUPPLIER;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.WARNING, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1006,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_missingReference,
                            describeOwner(dependency), describeTag(supplierEnd)),
                    new Object[] { dependency, supplierEnd }));
            return false;
        }
        return true;
    }

    /**
     * For realize usages the contract must be an interface. The first supplier that would not
     * become an Interface is reported and vetoes the usage.
     */
    protected boolean checkUsage(UUsage usage, EClass eClass) {
        if (UMLPackage.Literals.INTERFACE_REALIZATION.isSuperTypeOf(eClass)) {
            for (Object supplier : usage.getSupplier()) {
                if (!isInstanceOf(supplier, UMLPackage.Literals.INTERFACE)) {
                    getDiagnosticChain().add(new BasicDiagnostic(
                            Diagnostic.WARNING, "net.astah.importer.asta",
                            CODE_INTERFACE_REALIZATION_CONTRACT,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_interfaceRealization_contract,
                                    describeOwner(usage), describeOwner(supplier)),
                            new Object[] { usage, supplier }));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * When the element will not become a Classifier, for example a USubsystem mapped to Package,
     * each of its generalizations is reported as dropped. The element itself is still accepted.
     */
    protected boolean checkGeneralizableElement(UGeneralizableElement obj,
            EClass eClass) {
        if (obj instanceof UClassifier) {
            if (!checkClassifier((UClassifier) obj, eClass)) {
                return false;
            }
        }

        if (!UMLPackage.Literals.CLASSIFIER.isSuperTypeOf(eClass)) {
            // Non UClassifiers
            for (UGeneralization gen : getGeneralizationList(obj)) {
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.WARNING, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1004,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_containment,
                                describeOwner(gen), describeOwner(obj)),
                        new Object[] { gen, obj }));
            }
        }
        return true;
    }

    /**
     * Never vetoes on its own, since checkClassifierRole and checkUseCase also return true; it
     * only reports what the target metaclass cannot hold. Example: a USubsystem becomes a Package,
     * which is neither an AttributeOwner nor an OperationOwner. Its attributes, ports and
     * operations are therefore reported, and an active flag is reported because the target is not
     * a Class.
     */
    protected boolean checkClassifier(UClassifier obj, EClass eClass) {
        if (obj instanceof UClassifierRole) {
            if (!checkClassifierRole((UClassifierRole) obj, eClass)) {
                return false;
            }
        } else if (obj instanceof UUseCase) {
            if (!checkUseCase((UUseCase) obj, eClass)) {
                return false;
            }
        }

        // Interface realizations need an implementer that is a BehavioredClassifier, so each one
        // on another kind of target is reported here.
        if (!UMLPackage.Literals.BEHAVIORED_CLASSIFIER.isSuperTypeOf(eClass)) {
            for (UDependency dep : getClientDependencies(obj)) {
                if (isInstanceOf(dep, UMLPackage.Literals.INTERFACE_REALIZATION)) {
                    getDiagnosticChain().add(new BasicDiagnostic(
                            Diagnostic.WARNING, "net.astah.importer.asta",
                            CODE_INTERFACE_REALIZATION_IMPLEMENTER,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_interfaceRealization_implementingClassifier,
                                    describeOwner(dep), describeOwner(obj)),
                            new Object[] { dep, obj }));
                }
            }
        }

        // A dynamic EClass has no instance class, so both ownership checks are skipped for it.
        Class<?> instanceClass = eClass.getInstanceClass();
        if (instanceClass != null) {
            if (!AttributeOwner.class.isAssignableFrom(instanceClass)) {
                if (!obj.getStructuralFeatures().isEmpty() || !obj.getOwnedPorts().isEmpty()) {
                    getDiagnosticChain().add(new BasicDiagnostic(
                            Diagnostic.WARNING, "net.astah.importer.asta",
                            CODE_OWNED_ATTRIBUTES,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_ownedAttributes,
                                    describeOwner(obj)),
                            new Object[] { obj }));
                }
            }
            if (!OperationOwner.class.isAssignableFrom(instanceClass)) {
                if (!obj.getBehavioralFeatures().isEmpty()) {
                    getDiagnosticChain().add(new BasicDiagnostic(
                            Diagnostic.WARNING, "net.astah.importer.asta",
                            CODE_OWNED_OPERATIONS,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_ownedOperations,
                                    describeOwner(obj)),
                            new Object[] { obj }));
                }
            }
        }

        // The active flag only exists on UML2 Class, so it is reported when the target is any
        // other metaclass.
        boolean isActive = obj.isActive();
        if (isActive && !isInstanceOf(obj, UMLPackage.Literals.CLASS)) {
            EAttribute feature = UMLPackage.Literals.CLASS__IS_ACTIVE;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1008,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                            describeOwner(obj), describeValue(isActive),
                            describeTag(feature)),
                    new Object[] { obj, isActive, feature }));
        }

        return true;
    }

    /**
     * Reports a base that cannot become a Type. createLifelineProperty then creates the
     * represented property without a type.
     */
    protected boolean checkClassifierRole(UClassifierRole obj, EClass eClass) {
        UClassifier base = obj.getBase();
        if (base != null && !isInstanceOf(getRoleBase(obj), UMLPackage.Literals.TYPE)) {
            EReference feature = UMLPackage.Literals.TYPED_ELEMENT__TYPE;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1009,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_reference,
                            describeOwner(obj), describeOwner(base), describeTag(feature)),
                    new Object[] { obj, base, feature }));
        }
        return true;
    }

    /**
     * Only reports that a use case description is present in the create_description tag; the
     * description itself is not converted.
     */
    protected boolean checkUseCase(UUseCase obj, EClass eClass) {
        String desc = getTaggedValueBody(obj, "create_description");
        if (!UML2Util.isEmpty(desc)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    CODE_USE_CASE_DESCRIPTION,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_useCaseDescription,
                            describeOwner(obj)),
                    new Object[] { obj }));
        }

        return true;
    }

    /**
     * Vetoes a generalization when the parent's metaclass is not a supertype of the child's, for
     * example a Class child under an Interface parent. If either end has no EClass, the test is
     * skipped. A named generalization is kept, and its name is reported as unsupported.
     */
    protected boolean checkGeneralization(UGeneralization gen, EClass eClass) {
        UGeneralizableElement child = gen.getSubtype();
        UGeneralizableElement parent = gen.getSupertype();
        EClass eChild = getEClass(child);
        EClass eParent = getEClass(parent);
        if (eChild != null && eParent != null && !eParent.isSuperTypeOf(eChild)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.WARNING, "net.astah.importer.asta",
                    CODE_GENERALIZATION_CLASSIFIER,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_generalization_classifier,
                            describeOwner(gen), describeOwner(child),
                            describeOwner(parent)),
                    new Object[] { gen, child, parent }));
            return false;
        }

        String name = (gen.getName() != null) ? gen.getName().getName() : null;
        if (!UML2Util.isEmpty(name)) {
            EAttribute feature = UMLPackage.Literals.NAMED_ELEMENT__NAME;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1008,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                            describeOwner(gen), describeValue(name),
                            describeTag(feature)),
                    new Object[] { gen, name, feature }));
        }
        return true;
    }

    /**
     * Only reports, and never vetoes. A guard, a return value variable and a return value each add
     * one INFO diagnostic.
     */
    protected boolean checkMessage(UMessage message, EClass eClass) {
        UGuard guard = message.getGuard();
        if (guard != null) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1008,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                            describeOwner(message), describeValue(guard),
                            describeTag("Guard")),
                    new Object[] { message, guard, "Guard" }));
        }
        String retVal = message.getReturnValueVariable();
        if (!UML2Util.isEmpty(retVal)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1008,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                            describeOwner(message), describeValue(retVal),
                            describeTag("ReturnValueVariable")),
                    new Object[] { message, retVal, "ReturnValueVariable" }));
        }
        retVal = message.getReturnValue();
        if (!UML2Util.isEmpty(retVal)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1008,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                            describeOwner(message), describeValue(retVal),
                            describeTag("ReturnValue")),
                    new Object[] { message, retVal, "ReturnValue" }));
        }
        return true;
    }

    /**
     * Vetoes a pin when its owning action state would not become an Action that contains input or
     * output pins. Example: an action state stereotyped flow_final_node becomes a FlowFinalNode,
     * which is not an Action, so its pins are rejected. Pins with no owning action state, or whose
     * owner has no EClass, pass.
     */
    protected boolean checkObjectFlowState(UObjectFlowState objFlowState,
            EClass eClass) {
        // Pins must be contained by an action that can own them.
        if (isInputPin(objFlowState) || isOutputPin(objFlowState)) {
            // The owner is found through the owned_element dependency, not through the state's
            // container.
            UStateVertex owner = findOwningVertex(objFlowState);
            if (owner instanceof UActionState) {
                EClass eCls = getEClass(owner);
                if (eCls != null) {
                    EReference feature = isInputPin(objFlowState) ? UMLPackage.Literals.ACTION__INPUT
                            : UMLPackage.Literals.ACTION__OUTPUT;
                    if (!UMLPackage.Literals.ACTION.isSuperTypeOf(eCls)
                            || eCls.getEAllContainments().stream().noneMatch(f -> EReferences.matches(f, feature))) {
                        getDiagnosticChain().add(new BasicDiagnostic(
                                Diagnostic.WARNING, "net.astah.importer.asta",
                                AstaImporter.DIAG_CODE_1004,
                                MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_containment,
                                        describeOwner(objFlowState), describeOwner(owner)),
                                new Object[] { objFlowState, owner }));
                        return false;
                    }
                }
            }
        }

        // Effect, exception and stream tags become Parameter settings only for activity parameter
        // nodes, in convertParameterNode. On other object nodes they are reported as unsupported.
        if (!(objFlowState instanceof UActivityParameterNode)) {
            ParameterEffectKind effect = getParameterEffect(objFlowState);
            if (effect != null) {
                EAttribute feature = UMLPackage.Literals.PARAMETER__EFFECT;
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.INFO, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1008,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                                describeOwner(objFlowState), describeValue(effect),
                                describeTag(feature)),
                        new Object[] { objFlowState, effect, feature }));
            }
            boolean b = isException(objFlowState);
            if (b) {
                EAttribute feature = UMLPackage.Literals.PARAMETER__IS_EXCEPTION;
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.INFO, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1008,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                                describeOwner(objFlowState), describeValue(b),
                                describeTag(feature)),
                        new Object[] { objFlowState, b, feature }));
            }
            b = isStream(objFlowState);
            if (b) {
                EAttribute feature = UMLPackage.Literals.PARAMETER__IS_STREAM;
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.INFO, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1008,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                                describeOwner(objFlowState), describeValue(b),
                                describeTag(feature)),
                        new Object[] { objFlowState, b, feature }));
            }
        }
        // The states listed in a classifier-in-state type are not carried over; only their
        // presence is reported.
        if (objFlowState.getType() instanceof UClassifierInState) {
            List<?> inStates = ((UClassifierInState) objFlowState.getType()).getInStates();
            if (!inStates.isEmpty()) {
                EReference feature = UMLPackage.Literals.OBJECT_NODE__IN_STATE;
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.INFO, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1008,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_unsupported_attribute,
                                describeOwner(objFlowState), describeValue(inStates),
                                describeTag(feature)),
                        new Object[] { objFlowState, inStates, feature }));
            }
        }

        return true;
    }

    /**
     * Vetoes a parameter whose declared type cannot become a UML2 Type. Untyped parameters pass.
     */
    protected boolean checkParameter(UParameter param, EClass eClass) {
        UClassifier classifier = param.getType();
        if (classifier != null && !isInstanceOf(getParameterType(param), UMLPackage.Literals.TYPE)) {
            EReference feature = UMLPackage.Literals.TYPED_ELEMENT__TYPE;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.WARNING, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1005,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_invalidReference,
                            describeOwner(param), describeOwner(classifier),
                            describeTag(feature)),
                    new Object[] { param, classifier, feature }));
            return false;
        }
        return true;
    }

    /**
     * A state can go through both sub-checks. Both only report and return true.
     */
    protected boolean checkState(UState state, EClass eClass) {
        if (state instanceof UActionState) {
            if (!checkActionState((UActionState) state, eClass)) {
                return false;
            }
        }
        if (state instanceof USubmachineState) {
            if (!checkSubmachineState((USubmachineState) state, eClass)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Process and internal_connector action states fall through to plain OpaqueAction in
     * findEClass. They are therefore reported as degraded but still accepted.
     */
    protected boolean checkActionState(UActionState actionState, EClass eClass) {
        if (isProcessState(actionState)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1012,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_degrade_class,
                            describeOwner(actionState)),
                    new Object[] { actionState }));
        } else if (isInternalConnectorState(actionState)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1012,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_degrade_class,
                            describeOwner(actionState)),
                    new Object[] { actionState }));
        }
        return true;
    }

    /**
     * issues an information if a submachine state refers to something other
     * than a state machine.
     */
    protected boolean checkSubmachineState(USubmachineState obj, EClass eClass) {
        // Subactivity states become CallBehaviorActions and are not tested here. For other
        // submachine states the check only reports and always accepts.
        if (!(obj instanceof USubactivityState)) {
            UStateMachine subm = obj.getSubmachine();
            if (!isInstanceOf(subm, UMLPackage.Literals.STATE_MACHINE)) {
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.INFO, "net.astah.importer.asta",
                        CODE_DEGRADE_SUBMACHINE_STATE,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_degrade_state_submachine,
                                describeOwner(obj)),
                        new Object[] { obj }));
            }
        }
        return true;
    }

    /**
     * Vetoes a feature whose declared type cannot become a Type; a port is first passed to
     * checkPort. A feature tagged jude.is_type_unknown is accepted, and reported as having its
     * type replaced.
     */
    protected boolean checkStructuralFeature(UStructuralFeature obj, EClass eClass) {
        if (obj instanceof UPort) {
            if (!checkPort((UPort) obj, eClass)) {
                return false;
            }
        }

        UClassifier classifier = obj.getType();
        if (classifier != null && !isInstanceOf(getFeatureType(obj), UMLPackage.Literals.TYPE)) {
            EReference feature = UMLPackage.Literals.TYPED_ELEMENT__TYPE;
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.WARNING, "net.astah.importer.asta",
                    AstaImporter.DIAG_CODE_1005,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_invalidReference,
                            describeOwner(obj), describeOwner(classifier),
                            describeTag(feature)),
                    new Object[] { obj, classifier, feature }));
            return false;
        }
        if (isTypeUnknown(obj)) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    CODE_REPLACE_UNSPECIFIED_TYPE,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_replace_unspecifiedType,
                            describeOwner(obj), describeOwner(classifier), "<<UnknownType>>"),
                    new Object[] { obj, classifier }));
        }
        return true;
    }

    /**
     * Reports a port that has no declared type but gets one from getFeatureType, which happens
     * only when the port is a client of a usage. It never vetoes.
     */
    protected boolean checkPort(UPort obj, EClass eClass) {
        UClassifier base = getFeatureType(obj);
        if (obj.getType() == null && base != null) {
            getDiagnosticChain().add(new BasicDiagnostic(
                    Diagnostic.INFO, "net.astah.importer.asta",
                    CODE_REPLACE_UNSPECIFIED_TYPE,
                    MessageFormat.format(AstahToEmfMessages.Diagnostic_replace_unspecifiedType,
                            describeOwner(obj), describeOwner(base), "<<Unspecified>>"),
                    new Object[] { obj, base }));
        }
        return true;
    }

    /**
     * Vetoes a transition whose endpoints cannot fill the UML2 source and target. State machine
     * transitions use getConvertedSource and getConvertedTarget; activity edges use
     * getEffectiveSource and getEffectiveTarget. Example: an edge from an initial node to an
     * object flow state is not a control flow, since one end is an object flow state. It is not an
     * object flow either, since the source is initial, so it is rejected.
     */
    protected boolean checkTransition(UTransition trans, EClass eClass) {
        UStateVertex src;
        UStateVertex tgt;
        EReference sFeature;
        EReference tFeature;
        // The target EClass, not the source type, selects the rule set, so a transition that
        // findEClass mapped to an activity edge is judged by activity-edge rules.
        if (UMLPackage.Literals.TRANSITION.isSuperTypeOf(eClass)) {
            src = getConvertedSource(trans);
            tgt = getConvertedTarget(trans);
            sFeature = UMLPackage.Literals.TRANSITION__SOURCE;
            tFeature = UMLPackage.Literals.TRANSITION__TARGET;
        } else {
            src = getEffectiveSource(trans);
            tgt = getEffectiveTarget(trans);
            sFeature = UMLPackage.Literals.ACTIVITY_EDGE__SOURCE;
            tFeature = UMLPackage.Literals.ACTIVITY_EDGE__TARGET;
        }

        // The diagnostic names the source declared on the transition, not the mapped one. The
        // mapped one is null for stub states and, on activity edges, for flow-final action states.
        UStateVertex orig_src = trans.getSource();
        if (orig_src != null) {
            EObject converted = convert(src);
            if (!sFeature.getEType().isInstance(converted)) {
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.WARNING, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1005,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_invalidReference,
                                describeOwner(trans), describeOwner(orig_src),
                                describeTag(sFeature)),
                        new Object[] { trans, orig_src, sFeature }));
                return false;
            }
        }

        UStateVertex orig_tgt = trans.getTarget();
        if (orig_tgt != null) {
            EObject converted = convert(tgt);
            if (!tFeature.getEType().isInstance(converted)) {
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.WARNING, "net.astah.importer.asta",
                        AstaImporter.DIAG_CODE_1005,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_invalidReference,
                                describeOwner(trans), describeOwner(orig_tgt),
                                describeTag(tFeature)),
                        new Object[] { trans, orig_tgt, tFeature }));
                return false;
            }
        }

        // Only activity edges need to be either a control flow or an object flow; state machine
        // transitions skip this test.
        if (UMLPackage.Literals.ACTIVITY_EDGE.isSuperTypeOf(eClass)) {
            if (!isControlFlow(trans) && !isObjectFlow(trans)) {
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.WARNING, "net.astah.importer.asta",
                        CODE_OBJECT_FLOW,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_objectFlow,
                                describeOwner(trans)),
                        new Object[] { trans }));
                return false;
            }
        }
        return true;
    }

    /**
     * Only the exact body true counts.
     */
    private boolean isOwnedElementDependency(UDependency dependency) {
        String ownedElement = getTaggedValueBody(dependency, "jude.uml.owned_element");
        return "true".equals(ownedElement);
    }

    /**
     * Finds the vertex that owns a pin: the first state vertex among the clients of owned_element
     * dependencies that have the pin as a supplier. Returns null when there is none.
     */
    private UStateVertex findOwningVertex(UObjectFlowState objFlowState) {
        return ((List<UDependency>) (List<?>) objFlowState.getSupplierDependencys()).stream()
                .filter(this::isOwnedElementDependency)
                .flatMap(d -> ((List<?>) d.getClient()).stream())
                .filter(UStateVertex.class::isInstance)
                .map(UStateVertex.class::cast)
                .findFirst().orElse(null);
    }

    /**
     * Both stereotype tests compare the whole stereotype string exactly.
     */
    private boolean isProcessState(UActionState actionState) {
        return Objects.equals(actionState.getStereotypeString(), "process");
    }

    private boolean isInternalConnectorState(UActionState actionState) {
        return Objects.equals(actionState.getStereotypeString(), "internal_connector");
    }

    /**
     * Overrides how selected UML2 references are filled. The switch picks the containing
     * metaclass, then the feature, and builds values the source model does not hold directly;
     * everything else goes to the base class. After every call, whichever branch ran, pending
     * containments queued under the same reference are flushed into container.
     */
    @Override
    protected void setReferenceValue(EReference ref, Object obj,
            EObject container) {
        switch (ref.getEContainingClass().getClassifierID()) {
        case UMLPackage.BEHAVIOR:
            switch (ref.getFeatureID()) {
            case UMLPackage.BEHAVIOR__OWNED_PARAMETER:
                // An interaction's argument string becomes one owned parameter named after it.
                if (obj instanceof UInteraction) {
                    Parameter val = createInteractionParameter((UInteraction) obj);
                    getSetting(ref, obj, container).set(singletonOrEmpty(val));
                } else {
                    super.setReferenceValue(ref, obj, container);
                }
                break;

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.PROPERTY:
            switch (ref.getFeatureID()) {
            case UMLPackage.PROPERTY__DEFAULT_VALUE: {
                // The default value is a LiteralString built from the initial value's body. A
                // missing or empty body yields null.
                ValueSpecification val = convertInitialValue((UProperty) obj);
                getSetting(ref, obj, container).set(val);
                break;
            }

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.MULTIPLICITY_ELEMENT:
            switch (ref.getFeatureID()) {
            case UMLPackage.MULTIPLICITY_ELEMENT__LOWER_VALUE:
                // Both bounds are set here, from the source multiplicity, when the lower value
                // reference is processed. The upper value reference takes the default branch.
                convertMultiplicity((UModelElement) obj, (MultiplicityElement) container);
                break;

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.CONSTRAINT:
            switch (ref.getFeatureID()) {
            case UMLPackage.CONSTRAINT__SPECIFICATION:
                // Time and duration constraints keep the base specification, and other constraints
                // get an opaque expression from their name. Non-constraint sources here are
                // guards, which findEClass maps to Constraint; their name becomes the expression.
                if (obj instanceof UConstraint) {
                    if (obj instanceof UTimeConstraint || obj instanceof UDurationConstraint) {
                        super.setReferenceValue(ref, obj, container);
                    } else {
                        OpaqueExpression result = convertConstraintExpression((UConstraint) obj);
                        getSetting(ref, obj, container).set(result);
                    }
                } else {
                    OpaqueExpression result = createNameExpression((UModelElement) obj);
                    getSetting(ref, obj, container).set(result);
                }
                break;

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.STATE:
            switch (ref.getFeatureID()) {
            case UMLPackage.STATE__REGION:
                // A synthesized region is used when createRegion returns one; otherwise the base
                // class fills regions from getNestedCompositeStates.
                if (obj instanceof UCompositeState) {
                    Region region = createRegion((UCompositeState) obj);
                    if (region != null) {
                        getSetting(ref, obj, container).set(singletonOrEmpty(region));
                    } else {
                        super.setReferenceValue(ref, obj, container);
                    }
                } else {
                    super.setReferenceValue(ref, obj, container);
                }
                break;

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.TRANSITION:
            switch (ref.getFeatureID()) {
            case UMLPackage.TRANSITION__TRIGGER: {
                // The transition's event, if there is one, is wrapped in a new Trigger.
                Trigger trigger = createTrigger((UTransition) obj);
                getSetting(ref, obj, container).set(singletonOrEmpty(trigger));
                break;
            }

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.ACTIVITY_EDGE:
            switch (ref.getFeatureID()) {
            // Guard and weight both become opaque expressions. A transition with no guard, or no
            // weight tag, gets null.
            case UMLPackage.ACTIVITY_EDGE__GUARD: {
                ValueSpecification result = convertGuard((UTransition) obj);
                getSetting(ref, obj, container).set(result);
                break;
            }
            case UMLPackage.ACTIVITY_EDGE__WEIGHT: {
                ValueSpecification result = convertWeight((UTransition) obj);
                getSetting(ref, obj, container).set(result);
                break;
            }
            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.OBJECT_NODE:
            switch (ref.getFeatureID()) {
            case UMLPackage.OBJECT_NODE__UPPER_BOUND: {
                // The upper bound comes from a tagged value, not from a model attribute.
                ValueSpecification result = convertUpperBound((UObjectFlowState) obj);
                getSetting(ref, obj, container).set(result);
                break;
            }

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.MESSAGE:
            switch (ref.getFeatureID()) {
            case UMLPackage.MESSAGE__ARGUMENT: {
                // Message arguments and interaction-use arguments are both comma-separated
                // strings, split into one opaque expression per value.
                List<?> list = convertMessageArguments((UMessage) obj);
                getSetting(ref, obj, container).set(list);
                break;
            }

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.INTERACTION_USE:
            switch (ref.getFeatureID()) {
            case UMLPackage.INTERACTION_USE__ARGUMENT: {
                List<?> list = convertInteractionUseArguments((UInteractionUse) obj);
                getSetting(ref, obj, container).set(list);
                break;
            }

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.STATE_INVARIANT:
            switch (ref.getFeatureID()) {
            case UMLPackage.STATE_INVARIANT__INVARIANT: {
                // A new Constraint named after the source invariant, through
                // ConstraintLinker.applyName.
                Constraint constraint = convertStateInvariant((UStateInvariant) obj, (StateInvariant) container);
                getSetting(ref, obj, container).set(constraint);
                break;
            }

            default:
                super.setReferenceValue(ref, obj, container);
                break;
            }
            break;
        default:
            super.setReferenceValue(ref, obj, container);
            break;
        }

        // Runs after every branch, so queued elements land in the first container for which this
        // reference is set.
        flushPendingContainments(ref, obj, container);
    }

    /**
     * Adds the converted form of each object queued under ref to the list that container holds.
     * Objects that did not convert, or that already have a container, are skipped, so the first
     * owner wins. Entries are removed before use, so if container has no list for ref, the queued
     * objects are dropped.
     */
    protected void flushPendingContainments(EReference ref, Object obj, EObject container) {
        List<Object> pendings;
        // Loops because converting a queued object can queue new objects under the same reference
        // before this call finishes.
        while ((pendings = pendingContainments.remove(ref)) != null) {
            List<Object> dst = (List<Object>) getSetting(ref, obj, container);
            if (dst != null) {
                for (Object o : pendings) {
                    EObject converted = convert(o);
                    if (converted != null && converted.eContainer() == null) {
                        dst.add(converted);
                    }
                }
            }
        }
    }

    /**
     * Queues an object for the next container whose many-valued containment ref is set. Objects
     * already converted and contained are skipped, while unconverted ones are queued and converted
     * at flush time. One object may be queued twice; the flush still adds it once, because it is
     * contained after the first add.
     */
    protected void addPendingContainment(EReference ref, Object obj) {
        assert ref.isMany() && ref.isContainment() : "must be many containment";
        EObject converted = lookup(obj);
        if (converted == null || converted.eContainer() == null) {
            pendingContainments.computeIfAbsent(ref, key -> new ArrayList<>()).add(obj);
        }
    }

    /**
     * Sets both multiplicity bounds of element from the first range of a UProperty or JUParameter;
     * other sources leave the bounds untouched. The range is rendered as text and parsed into
     * lower and upper value specifications. If either bound cannot be derived, neither is set.
     */
    protected void convertMultiplicity(UModelElement obj, MultiplicityElement element) {
        final UMultiplicity multi;
        if (obj instanceof UProperty) {
            multi = ((UProperty) obj).getMultiplicity();
        } else if (obj instanceof JUParameter) {
            multi = ((JUParameter) obj).getMultiplicity();
        } else {
            return;
        }

        // An empty range list sets nothing. The diagnostic for extra ranges carries the text of
        // the range that is kept.
        List<?> ranges = multi.getMultiplicityRanges();
        if (!ranges.isEmpty()) {
            String str = UMultiplicityRange.toRangeString((UMultiplicityRange) ranges.get(0));
            if (ranges.size() > 1) {
                // only the first range is kept
                getDiagnosticChain().add(new BasicDiagnostic(
                        Diagnostic.INFO, "net.astah.importer.asta",
                        CODE_TRUNCATE_MULTIPLICITY,
                        MessageFormat.format(AstahToEmfMessages.Diagnostic_truncate_multiplicity,
                                describeOwner(obj), str),
                        new Object[] { obj, multi }));
            }
            ValueSpecification lower = ValueSpecifications.lowerBound(str);
            ValueSpecification upper = ValueSpecifications.upperBound(str);
            if (lower != null && upper != null) {
                getSetting(UMLPackage.Literals.MULTIPLICITY_ELEMENT__LOWER_VALUE, obj, element).set(lower);
                getSetting(UMLPackage.Literals.MULTIPLICITY_ELEMENT__UPPER_VALUE, obj, element).set(upper);
            }
        }
    }

    /**
     * Creates a region holding the subvertices and transitions of the state,
     * or returns {@code null} if no region is needed.
     */
    protected Region createRegion(UCompositeState obj) {
        // A state whose substates include regionless composites gets those as its regions instead,
        // and no extra region is made. The new region's subvertices and transitions are filled
        // through setReferenceValue with the composite state as source, read through
        // REGION__SUBVERTEX and REGION__TRANSITION in getFeatureValue.
        if (!getVisibleSubvertices(obj).isEmpty() && getNestedCompositeStates(obj).isEmpty()) {
            Region region = UMLFactory.eINSTANCE.createRegion();
            setReferenceValue(UMLPackage.Literals.REGION__SUBVERTEX, obj, region);
            setReferenceValue(UMLPackage.Literals.REGION__TRANSITION, obj, region);
            return region;
        }
        return null;
    }

    /**
     * @return a trigger for the event of the transition, or {@code null} if there is no event.
     */
    protected Trigger createTrigger(UTransition obj) {
        UEvent event = obj.getTrigger();
        if (event == null) {
            return null;
        }
        Trigger trigger = UMLFactory.eINSTANCE.createTrigger();
        trigger.setName(event.getNameString());
        // The event is passed as the source object, and getFeatureValue returns that object itself
        // for TRIGGER__EVENT, so the trigger refers to the converted event.
        setReferenceValue(UMLPackage.Literals.TRIGGER__EVENT, event, trigger);
        return trigger;
    }

    protected ValueSpecification convertGuard(UTransition transition) {
        UGuard guard = transition.getGuard();
        return (guard != null) ? createNameExpression(guard) : null;
    }

    protected ValueSpecification convertWeight(UTransition transition) {
        String weight = getWeightString(transition);
        return (weight != null) ? createOpaqueExpression(weight) : null;
    }

    /**
     * An empty or missing tag yields no upper bound.
     */
    protected ValueSpecification convertUpperBound(UObjectFlowState obj) {
        String upperBound = getTaggedValueBody(obj, "jude.uml.objectnode.upperbound");
        return (UML2Util.isEmpty(upperBound)) ? null : createOpaqueExpression(upperBound);
    }

    /**
     * Create a UML2 expression for the specified constraint.
     * Names of constraints on operations may contain condition prefixes, which are removed.
     */
    protected OpaqueExpression convertConstraintExpression(UConstraint obj) {
        // Prefixes are stripped only from non-empty names of constraints on operations, and at
        // most one prefix is removed. Example: PRECONDITION:x>0 on an operation becomes x>0, while
        // the same name on a constraint of a class is kept whole.
        String name = obj.getNameString();
        if (!UML2Util.isEmpty(name) && hasOperationConstrainedElement(obj)) {
            if (name.startsWith("BODYCONDITION:")) {
                name = name.substring("BODYCONDITION:".length());
            } else if (name.startsWith("POSTCONDITION:")) {
                name = name.substring("POSTCONDITION:".length());
            } else if (name.startsWith("PRECONDITION:")) {
                name = name.substring("PRECONDITION:".length());
            }
        }
        OpaqueExpression spec = createOpaqueExpression(name);

        // The boolean body is recorded as converted to this expression.
        UBooleanExpression expr = obj.getBody();
        if (expr != null) {
            storeEntry(expr, spec);
        }
        return spec;
    }

    /**
     * @return {@code true} if any constrained element of {@code constraint} is an operation.
     */
    protected boolean hasOperationConstrainedElement(UConstraint constraint) {
        return constraint.getConstrainedElements().stream().anyMatch(UOperation.class::isInstance);
    }

    /**
     * @return expression whose body is the name of the {@code obj}.
     */
    protected OpaqueExpression createNameExpression(UModelElement obj) {
        return createOpaqueExpression(obj.getNameString());
    }

    /**
     * Records the initial value expression as converted to the literal. A missing body, or empty
     * text, gives null and records nothing.
     */
    protected ValueSpecification convertInitialValue(UProperty obj) {
        UExpression initial = obj.getInitialValue();
        if (initial != null) {
            UUninterpreted expr = initial.getBody();
            if (expr != null && !UML2Util.isEmpty(expr.getBody())) {
                LiteralString literal = createLiteralString(expr.getBody());
                storeEntry(initial, literal);
                return literal;
            }
        }
        return null;
    }

    /**
     * @return OpaqueExpression with a body
     */
    protected OpaqueExpression createOpaqueExpression(String body) {
        // The bodies list is replaced by a single entry built from body; no language is set.
        OpaqueExpression spec = UMLFactory.eINSTANCE.createOpaqueExpression();
        ECollections.setEList(spec.getBodies(), singletonOrEmpty(body));
        return spec;
    }

    /**
     * @return LiteralString with a value
     */
    protected LiteralString createLiteralString(String value) {
        LiteralString spec = UMLFactory.eINSTANCE.createLiteralString();
        spec.setValue(value);
        return spec;
    }

    /**
     * Creates the Parameter behind an activity parameter node, on the node's activity, named and
     * typed like the node. Stream and exception come from their tags, and effect is set only when
     * its tag names a known kind. The node must already belong to an activity.
     */
    protected Parameter convertParameterNode(UActivityParameterNode obj, ActivityParameterNode uml2Node) {
        Parameter param = uml2Node.getActivity().createOwnedParameter(uml2Node.getName(), uml2Node.getType());
        param.setIsStream(isStream(obj));
        param.setIsException(isException(obj));
        ParameterEffectKind effect = getParameterEffect(obj);
        if (effect != null) {
            param.setEffect(effect);
        }
        return param;
    }

    /**
     * The parameter is not attached here; setReferenceValue puts it into ownedParameter.
     */
    protected Parameter createInteractionParameter(UInteraction interaction) {
        Parameter param = UMLFactory.eINSTANCE.createParameter();
        param.setName(interaction.getArgument());
        return param;
    }

    /**
     * @return arguments from the action of the {@code message}.
     */
    protected List<ValueSpecification> convertMessageArguments(UMessage message) {
        // A message without an action has no arguments.
        UAction action = message.getAction();
        if (action != null) {
            return convertActionArguments(action);
        }
        return ECollections.emptyEList();
    }

    /**
     * @return arguments from the {@code action}.
     */
    protected List<ValueSpecification> convertActionArguments(UAction action) {
        // Each argument expands into one expression per comma-separated value. The argument, and
        // its expression in convertArgument, are then recorded with a null target, so neither is
        // converted on its own.
        List<?> args = action.getActualArguments();
        if (args != null) {
            List<ValueSpecification> values = new ArrayList<>();
            for (UArgument a : (List<UArgument>) args) {
                values.addAll(convertArgument(a));
                storeEntry(a, null);
            }
            return values;
        }
        return ECollections.emptyEList();
    }

    protected List<ValueSpecification> convertArgument(UArgument arg) {
        UExpression expr = arg.getValue();
        if (expr != null) {
            storeEntry(expr, null);
            UUninterpreted body = expr.getBody();
            if (body != null) {
                return splitToValues(body.getBody());
            }
        }
        return ECollections.emptyEList();
    }

    protected List<ValueSpecification> convertInteractionUseArguments(UInteractionUse use) {
        return splitToValues(use.getArgument());
    }

    /**
     * @param s comma separated values
     * @return values
     */
    protected List<ValueSpecification> splitToValues(String s) {
        // Splits on every comma without trimming: a, b gives the bodies a and b, the second with a
        // leading space. String.split drops trailing empty parts. Null or empty input gives an
        // empty list.
        if (!UML2Util.isEmpty(s)) {
            List<ValueSpecification> values = new ArrayList<>();
            for (String v : s.split(",")) {
                values.add(createOpaqueExpression(v));
            }
            return values;
        }
        return ECollections.emptyEList();
    }

    protected Constraint convertStateInvariant(UStateInvariant obj, StateInvariant uml2Inv) {
        Constraint cnst = UMLFactory.eINSTANCE.createConstraint();
        ConstraintLinker.applyName(cnst, obj.getNameString());
        return cnst;
    }

    /**
     * Handles references that are set from the other side. Methods of behavioral features are
     * ignored. Activity edge ends and partition nodes run the base behavior and then update
     * partitions. Parameter nodes, message ends and lifeline representations are built here
     * instead of by the base class.
     */
    @Override
    protected void setReverseReference(EReference ref, Object obj,
            EObject container) {
        switch (ref.getEContainingClass().getClassifierID()) {
        case UMLPackage.BEHAVIORAL_FEATURE:
            switch (ref.getFeatureID()) {
            case UMLPackage.BEHAVIORAL_FEATURE__METHOD:
                break;

            default:
                super.setReverseReference(ref, obj, container);
                break;
            }
            break;

        case UMLPackage.ACTIVITY_EDGE:
            switch (ref.getFeatureID()) {
            case UMLPackage.ACTIVITY_EDGE__TARGET:
            case UMLPackage.ACTIVITY_EDGE__SOURCE:
                super.setReverseReference(ref, obj, container);
                // Called after each end is set; updateEdgePartitions acts only once both ends are
                // present.
                updateEdgePartitions(container);
                break;

            default:
                super.setReverseReference(ref, obj, container);
                break;
            }
            break;

        case UMLPackage.ACTIVITY_PARTITION:
            switch (ref.getFeatureID()) {
            case UMLPackage.ACTIVITY_PARTITION__NODE:
                super.setReverseReference(ref, obj, container);
                // Propagates nodes up the partition hierarchy once they are assigned.
                linkSuperPartitions((ActivityPartition) container);
                break;

            default:
                super.setReverseReference(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.ACTIVITY_PARAMETER_NODE:
            switch (ref.getFeatureID()) {
            case UMLPackage.ACTIVITY_PARAMETER_NODE__PARAMETER: {
                // The parameter is created on the node's activity and then set as the node's
                // parameter.
                Parameter param = convertParameterNode((UActivityParameterNode) obj, (ActivityParameterNode) container);
                getSetting(ref, obj, container).set(param);
                break;
            }

            default:
                super.setReverseReference(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.MESSAGE:
            switch (ref.getFeatureID()) {
            case UMLPackage.MESSAGE__RECEIVE_EVENT:
                // Message ends are built from gates or from new lifeline ends rather than by the
                // base class.
                linkMessageEnds((UMessage) obj, (Message) container);
                break;

            case UMLPackage.MESSAGE__SEND_EVENT:
                linkMessageSender((UMessage) obj, (Message) container);
                break;

            default:
                super.setReverseReference(ref, obj, container);
                break;
            }
            break;
        case UMLPackage.LIFELINE:
            switch (ref.getFeatureID()) {
            case UMLPackage.LIFELINE__REPRESENTS: {
                // The represented property is created on the interaction rather than taken from
                // the source model.
                Property attr = createLifelineProperty((UClassifierRole) obj, (Lifeline) container);
                getSetting(ref, obj, container).set(attr);
                break;
            }

            default:
                super.setReverseReference(ref, obj, container);
                break;
            }
            break;
        default:
            super.setReverseReference(ref, obj, container);
            break;
        }
    }

    /**
     * Adds the partitions that PartitionResolver finds for the edge from its endpoints. This runs
     * only when both source and target are set, which first happens after the second of the two
     * reverse references.
     */
    protected void updateEdgePartitions(EObject container) {
        ActivityEdge edge = (ActivityEdge) container;

        if (edge.getSource() != null && edge.getTarget() != null) {
            edge.getInPartitions().addAll(PartitionResolver.resolveInPartitions(edge));
        }
    }

    /**
     * Adds the nodes of the partition to all of its super partitions.
     *
     * @param partition ActivityPartition whose {@code superPartition} has been set.
     */
    protected void linkSuperPartitions(ActivityPartition partition) {
        // Example: partition C inside B inside A. C's nodes are added to B and then to A, and the
        // walk stops at a partition with no super partition.
        for (ActivityPartition part = partition.getSuperPartition();
            part != null; part = part.getSuperPartition()) {
            part.getNodes().addAll(partition.getNodes());
        }
    }

    /**
     * Creates an attribute of the lifeline's interaction, named after the role and typed by the
     * converted base if that is a Type, otherwise untyped. Returns null when the lifeline is not
     * yet in an interaction.
     */
    protected Property createLifelineProperty(UClassifierRole role, Lifeline lifeline) {
        Interaction ia = lifeline.getInteraction();
        if (ia != null) {
            EObject type = lookup(getRoleBase(role));
            return ia.createOwnedAttribute(role.getNameString(),
                    (type instanceof Type) ? (Type) type : null);
        }
        return null;
    }

    /**
     * sets the activator and the receive end of the message.
     *
     * @param message Source message
     * @param umlMessage Destination message
     */
    protected void linkMessageEnds(UMessage message, Message umlMessage) {
        // Links the activator, then the receive end. A gate receives any non-return message. A
        // lifeline receives, through a newly created end, only return messages or messages with a
        // communication connection. Any other receiver leaves the receive end unset here.
        EObject converted = lookup(message.getActivator());
        if (converted != null) {
            MessageLinker.linkActivator(umlMessage, (Message) converted);
        }

        converted = lookup(message.getReceiver());
        if (converted instanceof Gate) {
            if (!message.isReturnMsg()) {
                MessageLinker.setReceiveEnd(umlMessage, (Gate) converted);
            }
        } else if (converted instanceof Lifeline) {
            if (message.isReturnMsg() || message.getCommunicationConnection() != null) {
                MessageLinker.setReceiveEnd(umlMessage, Lifelines.createEnd((Lifeline) converted));
            }
        }
    }

    /**
     * sets the send end of the message.
     */
    protected void linkMessageSender(UMessage obj, Message message) {
        // A gate sender is always used. A lifeline sender gets a new end only for non-return
        // messages, so return messages from lifelines get no send end here.
        EObject sender = lookup(obj.getSender());
        if (sender instanceof Gate) {
            MessageLinker.setSendEnd(message, (Gate) sender);
        } else if (sender instanceof Lifeline) {
            if (!obj.isReturnMsg()) {
                MessageLinker.setSendEnd(message, Lifelines.createEnd((Lifeline) sender));
            }
        }
    }

    /**
     * Returns the source value for a UML2 feature of obj, or null when the source has nothing for
     * it. Profile features on stereotypes are answered by getExtendedElementValue. Otherwise the
     * metaclass that declares the feature selects the case, so one answer, such as
     * NAMED_ELEMENT__NAME, serves every subclass.
     */
    protected Object getFeatureValue(EStructuralFeature feature, Object obj) {
        EClass containingClass = feature.getEContainingClass();
        if (containingClass.getEPackage() != UMLPackage.eINSTANCE && obj instanceof UStereotype) {
            return getExtendedElementValue(feature, (UStereotype) obj);
        }
        switch (containingClass.getClassifierID()) {
        case UMLPackage.ACTIVITY:
            switch (feature.getFeatureID()) {
            case UMLPackage.ACTIVITY__OWNED_GROUP:
            // Owned groups and partitions are both read from the graph's partitions.
            case UMLPackage.ACTIVITY__PARTITION:
                return ((UActivityGraph) obj).getPartitions();
            case UMLPackage.ACTIVITY__EDGE:
                return ((UActivityGraph) obj).getTransitions();
            case UMLPackage.ACTIVITY__NODE:
            case UMLPackage.ACTIVITY__OWNED_NODE:
                // Nodes are the visible subvertices of the graph's top state, so pins and
                // regionless composites are not direct nodes.
                return getTopVertices((UActivityGraph) obj);
            default:
                return null;
            }
        case UMLPackage.BEHAVIOR:
            switch (feature.getFeatureID()) {
            case UMLPackage.BEHAVIOR__SPECIFICATION:
                // An interaction's specification is the operation that its collaboration
                // represents.
                if (obj instanceof UInteraction) {
                    return getContextOperation((UInteraction) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.CLASS:
            switch (feature.getFeatureID()) {
            case UMLPackage.CLASS__OWNED_OPERATION:
                if (obj instanceof UClassifier) {
                    return getOperations((UClassifier) obj);
                }
                return null;
            case UMLPackage.CLASS__IS_ACTIVE:
                if (obj instanceof UClassifier) {
                    return ((UClassifier) obj).isActive();
                }
                return null;
            case UMLPackage.CLASS__NESTED_CLASSIFIER:
                if (obj instanceof UClassifier) {
                    return getSubClassifiers((UClassifier) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.BEHAVIORED_CLASSIFIER:
            switch (feature.getFeatureID()) {
            case UMLPackage.BEHAVIORED_CLASSIFIER__INTERFACE_REALIZATION:
                if (obj instanceof UClassifier) {
                    return getInterfaceRealizations((UClassifier) obj);
                }
                return null;
            case UMLPackage.BEHAVIORED_CLASSIFIER__OWNED_BEHAVIOR:
                if (obj instanceof UClassifier) {
                    return getBehaviorsAndInteractions((UClassifier) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.CLASSIFIER:
            switch (feature.getFeatureID()) {
            case UMLPackage.CLASSIFIER__GENERALIZATION:
                if (obj instanceof UClassifier) {
                    return getGeneralizationList((UClassifier) obj);
                }
                return null;
            case UMLPackage.CLASSIFIER__IS_ABSTRACT:
                if (obj instanceof UClassifier) {
                    return ((UClassifier) obj).isAbstract();
                }
                return null;
            case UMLPackage.CLASSIFIER__IS_FINAL_SPECIALIZATION:
                if (obj instanceof UClassifier) {
                    return ((UClassifier) obj).isLeaf();
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.NAMESPACE:
            switch (feature.getFeatureID()) {
            case UMLPackage.NAMESPACE__OWNED_RULE:
                // Owned rules depend on the source kind: qualifier constraints for an association,
                // constraints of the collaboration for an interaction, owned constraints for a
                // namespace, or the guard for a transition. The tests run in this order.
                if (obj instanceof UAssociation) {
                    return getQualifierConstraints((UAssociation) obj);
                }
                if (obj instanceof UInteraction) {
                    return getInteractionConstraints((UInteraction) obj);
                }
                if (obj instanceof UNamespace) {
                    return getNamespaceConstraints((UNamespace) obj);
                }
                if (obj instanceof UTransition) {
                    return singletonOrEmpty(((UTransition) obj).getGuard());
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.NAMED_ELEMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.NAMED_ELEMENT__NAME:
                if (obj instanceof UModelElement) {
                    return getFeatureName((UModelElement) obj);
                }
                return null;
            case UMLPackage.NAMED_ELEMENT__VISIBILITY:
                if (obj instanceof UModelElement) {
                    return getVisibilityKind((UModelElement) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.ELEMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.ELEMENT__OWNED_COMMENT:
                if (obj instanceof UModelElement) {
                    return getAnnotatingComments((UModelElement) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.COMMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.COMMENT__ANNOTATED_ELEMENT:
                return getCommentElements((UComment) obj);
            case UMLPackage.COMMENT__BODY:
                return ((UComment) obj).getBody();
            default:
                return null;
            }
        case UMLPackage.PACKAGE:
            switch (feature.getFeatureID()) {
            case UMLPackage.PACKAGE__PACKAGED_ELEMENT:
                // Subsystems also contribute the behaviors of their operations; other packages use
                // getNamespaceElements alone.
                if (obj instanceof USubsystem) {
                    return getSubsystemElements((USubsystem) obj);
                }
                return getNamespaceElements((UNamespace) obj);
            default:
                return null;
            }
        case UMLPackage.ASSOCIATION:
            switch (feature.getFeatureID()) {
            case UMLPackage.ASSOCIATION__MEMBER_END:
            case UMLPackage.ASSOCIATION__OWNED_END:
                // Member ends and owned ends are both the two source ends, in reversed order.
                return getAssociationEnds((UAssociation) obj);
            default:
                return null;
            }
        case UMLPackage.PROPERTY:
            switch (feature.getFeatureID()) {
            case UMLPackage.PROPERTY__AGGREGATION:
                // The aggregation is read from the opposite end; see getFeatureAggregation.
                return getFeatureAggregation((UProperty) obj);
            case UMLPackage.PROPERTY__QUALIFIER:
                if (obj instanceof UAssociationEnd) {
                    return ((UAssociationEnd) obj).getQualifiers();
                }
                return null;
            case UMLPackage.PROPERTY__IS_DERIVED:
                return getFeatureDerived((UProperty) obj);
            case UMLPackage.PROPERTY__ASSOCIATION:
                return ((UProperty) obj).getAssociation();
            default:
                return null;
            }
        case UMLPackage.TYPED_ELEMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.TYPED_ELEMENT__TYPE:
                if (obj instanceof UObjectFlowState) {
                    // Object flow states use the classifier inside a classifier-in-state, other
                    // features may derive a port type, and parameters use their declared type.
                    return getStateClassifier((UObjectFlowState) obj);
                }
                if (obj instanceof UStructuralFeature) {
                    return getFeatureType((UStructuralFeature) obj);
                }
                if (obj instanceof UParameter) {
                    return getParameterType((UParameter) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.CONNECTOR_END:
            switch (feature.getFeatureID()) {
            case UMLPackage.CONNECTOR_END__PART_WITH_PORT:
                return ((UConnectorEnd) obj).getPartWithPort();
            case UMLPackage.CONNECTOR_END__ROLE:
                return getEndRole((UConnectorEnd) obj);
            default:
                return null;
            }
        case UMLPackage.DEPENDENCY:
            switch (feature.getFeatureID()) {
            case UMLPackage.DEPENDENCY__CLIENT:
                return getClientElements((UDependency) obj);
            case UMLPackage.DEPENDENCY__SUPPLIER:
                return getSupplierElements((UDependency) obj);
            default:
                return null;
            }
        case UMLPackage.PARAMETER:
            switch (feature.getFeatureID()) {
            case UMLPackage.PARAMETER__DIRECTION:
                return getFeatureParameterDirection((UParameter) obj);
            default:
                return null;
            }
        case UMLPackage.OPERATION:
            switch (feature.getFeatureID()) {
            case UMLPackage.OPERATION__BODY_CONDITION:
                return ((UOperation) obj).getBodyCondition();
            case UMLPackage.OPERATION__POSTCONDITION:
                return ((UOperation) obj).getPostConditions();
            case UMLPackage.OPERATION__PRECONDITION:
                return ((UOperation) obj).getPreConditions();
            default:
                return null;
            }
        case UMLPackage.BEHAVIORAL_FEATURE:
            switch (feature.getFeatureID()) {
            case UMLPackage.BEHAVIORAL_FEATURE__CONCURRENCY:
                return convertConcurrency((UOperation) obj);
            case UMLPackage.BEHAVIORAL_FEATURE__IS_ABSTRACT:
                return ((UOperation) obj).isAbstract();
            case UMLPackage.BEHAVIORAL_FEATURE__OWNED_PARAMETER:
                return ((UOperation) obj).getParameters();
            default:
                return null;
            }
        case UMLPackage.FEATURE:
            switch (feature.getFeatureID()) {
            case UMLPackage.FEATURE__IS_STATIC:
                if (obj instanceof UFeature) {
                    return getFeatureStatic((UFeature) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.REDEFINABLE_ELEMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.REDEFINABLE_ELEMENT__IS_LEAF:
                if (obj instanceof UFeature) {
                    return getFeatureLeaf((UFeature) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.CONSTRAINT:
            switch (feature.getFeatureID()) {
            case UMLPackage.CONSTRAINT__CONSTRAINED_ELEMENT:
                if (obj instanceof UConstraint) {
                    // Interaction constraints report no constrained elements.
                    if (obj instanceof UInteractionConstraint) {
                        return null;
                    }
                    return ((UConstraint) obj).getConstrainedElements();
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.DATA_TYPE:
            switch (feature.getFeatureID()) {
            case UMLPackage.DATA_TYPE__OWNED_ATTRIBUTE:
                return getAllStructuralFeatures((UClassifier) obj);
            case UMLPackage.DATA_TYPE__OWNED_OPERATION:
                return getOperations((UClassifier) obj);
            default:
                return null;
            }
        case UMLPackage.INTERFACE:
            switch (feature.getFeatureID()) {
            case UMLPackage.INTERFACE__NESTED_CLASSIFIER:
                return getSubClassifiers((UClassifier) obj);
            case UMLPackage.INTERFACE__OWNED_ATTRIBUTE:
                return getAllStructuralFeatures((UClassifier) obj);
            case UMLPackage.INTERFACE__OWNED_OPERATION:
                return getOperations((UClassifier) obj);
            default:
                return null;
            }
        case UMLPackage.STATE_MACHINE:
            switch (feature.getFeatureID()) {
            case UMLPackage.STATE_MACHINE__CONNECTION_POINT:
                // A state machine's connection points are the entry and exit pseudostates of its
                // top state.
                return getEntryExitPseudostates(getTopState((UStateMachine) obj));
            case UMLPackage.STATE_MACHINE__SUBMACHINE_STATE:
                if (obj instanceof UStateMachine) {
                    return ((UStateMachine) obj).getSubmahinceInvs();
                }
                return null;
            case UMLPackage.STATE_MACHINE__REGION:
                if (obj instanceof UStateMachine) {
                    // The top composite state becomes the single region of the machine.
                    return singletonOrEmpty(getTopState((UStateMachine) obj));
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.PSEUDOSTATE:
            switch (feature.getFeatureID()) {
            case UMLPackage.PSEUDOSTATE__KIND:
                return getPseudostateKind((UPseudostate) obj);
            default:
                return null;
            }
        case UMLPackage.REGION:
            switch (feature.getFeatureID()) {
            case UMLPackage.REGION__TRANSITION:
                if (obj instanceof UCompositeState) {
                    return getOutgoingTransitions((UCompositeState) obj);
                }
                return null;
            case UMLPackage.REGION__SUBVERTEX:
                if (obj instanceof UCompositeState) {
                    return getVisibleSubvertices((UCompositeState) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.STATE:
            switch (feature.getFeatureID()) {
            case UMLPackage.STATE__CONNECTION_POINT:
                if (obj instanceof UCompositeState) {
                    return getEntryExitPseudostates((UCompositeState) obj);
                }
                return null;
            case UMLPackage.STATE__DO_ACTIVITY:
                if (obj instanceof UCompositeState) {
                    return ((UCompositeState) obj).getDoActivity();
                }
                return null;
            case UMLPackage.STATE__ENTRY:
                if (obj instanceof UCompositeState) {
                    return ((UCompositeState) obj).getEntry();
                }
                return null;
            case UMLPackage.STATE__EXIT:
                if (obj instanceof UCompositeState) {
                    return ((UCompositeState) obj).getExit();
                }
                return null;
            case UMLPackage.STATE__SUBMACHINE:
                if (obj instanceof USubmachineState) {
                    return ((USubmachineState) obj).getSubmachine();
                }
                return null;
            case UMLPackage.STATE__REGION:
                if (obj instanceof UCompositeState) {
                    // A state's regions are its regionless nested composite states; createRegion
                    // covers the other case.
                    return getNestedCompositeStates((UCompositeState) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.TRIGGER:
            switch (feature.getFeatureID()) {
            case UMLPackage.TRIGGER__EVENT:
                // The event itself is returned, because createTrigger passes the event as the
                // source for this feature.
                return obj;
            default:
                return null;
            }
        case UMLPackage.PORT:
            switch (feature.getFeatureID()) {
            case UMLPackage.PORT__IS_BEHAVIOR:
                return ((UPort) obj).isBehavior();
            case UMLPackage.PORT__IS_CONJUGATED:
                return getPortSetting((UPort) obj);
            case UMLPackage.PORT__IS_SERVICE:
                return ((UPort) obj).isService();
            default:
                return null;
            }
        case UMLPackage.TRANSITION:
            switch (feature.getFeatureID()) {
            case UMLPackage.TRANSITION__EFFECT:
                return ((UTransition) obj).getEffect();
            case UMLPackage.TRANSITION__GUARD:
                return ((UTransition) obj).getGuard();
            case UMLPackage.TRANSITION__KIND:
                return getTransitionKind((UTransition) obj);
            case UMLPackage.TRANSITION__SOURCE:
                return getConvertedSource((UTransition) obj);
            case UMLPackage.TRANSITION__TARGET:
                return getConvertedTarget((UTransition) obj);
            default:
                return null;
            }
        case UMLPackage.STRUCTURAL_FEATURE:
            switch (feature.getFeatureID()) {
            case UMLPackage.STRUCTURAL_FEATURE__IS_READ_ONLY:
                return isFrozen((UStructuralFeature) obj);
            default:
                return null;
            }
        case UMLPackage.STRUCTURED_CLASSIFIER:
            switch (feature.getFeatureID()) {
            case UMLPackage.STRUCTURED_CLASSIFIER__OWNED_ATTRIBUTE:
                if (obj instanceof UClassifier) {
                    return getAllStructuralFeatures((UClassifier) obj);
                }
                return null;
            case UMLPackage.STRUCTURED_CLASSIFIER__OWNED_CONNECTOR:
                if (obj instanceof UClassifier) {
                    return ((UClassifier) obj).getOwnedConnectors();
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.CONNECTOR:
            switch (feature.getFeatureID()) {
            case UMLPackage.CONNECTOR__END:
                return getConnectorEnds((UConnector) obj);
            case UMLPackage.CONNECTOR__TYPE:
                return ((UConnector) obj).getBase();
            default:
                return null;
            }
        case UMLPackage.GENERALIZATION:
            switch (feature.getFeatureID()) {
            case UMLPackage.GENERALIZATION__GENERAL:
                return ((UGeneralization) obj).getSupertype();
            default:
                return null;
            }
        case UMLPackage.USE_CASE:
            switch (feature.getFeatureID()) {
            case UMLPackage.USE_CASE__EXTEND:
                return ((UUseCase) obj).getExtend();
            case UMLPackage.USE_CASE__EXTENSION_POINT:
                return ((UUseCase) obj).getExtensionPoints();
            case UMLPackage.USE_CASE__INCLUDE:
                return ((UUseCase) obj).getAdditionInvs();
            default:
                return null;
            }
        case UMLPackage.EXTEND:
            switch (feature.getFeatureID()) {
            case UMLPackage.EXTEND__EXTENDED_CASE:
                return ((UExtend) obj).getBase();
            case UMLPackage.EXTEND__EXTENSION_LOCATION:
                return getExtensionLocations((UExtend) obj);
            default:
                return null;
            }
        case UMLPackage.INCLUDE:
            switch (feature.getFeatureID()) {
            case UMLPackage.INCLUDE__ADDITION:
                return ((UInclude) obj).getBase();
            default:
                return null;
            }
        case UMLPackage.INTERFACE_REALIZATION:
            switch (feature.getFeatureID()) {
            case UMLPackage.INTERFACE_REALIZATION__CONTRACT:
                return getInterfaceSupplier((UDependency) obj);
            default:
                return null;
            }
        case UMLPackage.ACTIVITY_EDGE:
            switch (feature.getFeatureID()) {
            case UMLPackage.ACTIVITY_EDGE__TARGET:
                // Activity edges use the effective endpoints, which drop stub states and
                // flow-final sources.
                return getEffectiveTarget((UTransition) obj);
            case UMLPackage.ACTIVITY_EDGE__SOURCE:
                return getEffectiveSource((UTransition) obj);
            default:
                return null;
            }
        case UMLPackage.ACTIVITY_PARTITION:
            switch (feature.getFeatureID()) {
            case UMLPackage.ACTIVITY_PARTITION__NODE:
                return getPartitionContents((UPartition) obj);
            case UMLPackage.ACTIVITY_PARTITION__SUBPARTITION:
                return ((UPartition) obj).getSubGroup();
            default:
                return null;
            }
        case UMLPackage.OBJECT_NODE:
            switch (feature.getFeatureID()) {
            case UMLPackage.OBJECT_NODE__IS_CONTROL_TYPE:
                return isControl((UObjectFlowState) obj);
            case UMLPackage.OBJECT_NODE__ORDERING:
                return getOrderingKind((UObjectFlowState) obj);
            default:
                return null;
            }
        case UMLPackage.ACCEPT_EVENT_ACTION:
            switch (feature.getFeatureID()) {
            case UMLPackage.ACCEPT_EVENT_ACTION__RESULT:
                return getOutputStates((UState) obj);
            default:
                return null;
            }
        case UMLPackage.INVOCATION_ACTION:
            switch (feature.getFeatureID()) {
            case UMLPackage.INVOCATION_ACTION__ARGUMENT:
                return getInputStates((UState) obj);
            default:
                return null;
            }
        case UMLPackage.CALL_ACTION:
            switch (feature.getFeatureID()) {
            case UMLPackage.CALL_ACTION__RESULT:
                return getOutputStates((UState) obj);
            default:
                return null;
            }
        case UMLPackage.CALL_BEHAVIOR_ACTION:
            switch (feature.getFeatureID()) {
            case UMLPackage.CALL_BEHAVIOR_ACTION__BEHAVIOR:
                return ((USubactivityState) obj).getSubmachine();
            default:
                return null;
            }
        case UMLPackage.OPAQUE_ACTION:
            switch (feature.getFeatureID()) {
            case UMLPackage.OPAQUE_ACTION__BODY:
                if (obj instanceof UActionState) {
                    // The body of the opaque action is the action state's name.
                    return singletonOrEmpty(((UActionState) obj).getNameString());
                }
                return null;
            case UMLPackage.OPAQUE_ACTION__INPUT_VALUE:
                if (obj instanceof UActionState) {
                    return getInputStates((UActionState) obj);
                }
                return null;
            case UMLPackage.OPAQUE_ACTION__OUTPUT_VALUE:
                if (obj instanceof UActionState) {
                    return getOutputStates((UActionState) obj);
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.OPAQUE_BEHAVIOR:
            switch (feature.getFeatureID()) {
            case UMLPackage.OPAQUE_BEHAVIOR__BODY:
                if (obj instanceof UAction) {
                    return singletonOrEmpty(((UAction) obj).getNameString());
                }
                return null;
            default:
                return null;
            }
        case UMLPackage.MESSAGE:
            switch (feature.getFeatureID()) {
            case UMLPackage.MESSAGE__MESSAGE_SORT:
                return getMessageSort((UMessage) obj);
            case UMLPackage.MESSAGE__SIGNATURE:
                return getMessageOperation((UMessage) obj);
            default:
                return null;
            }
        case UMLPackage.INTERACTION:
            switch (feature.getFeatureID()) {
            case UMLPackage.INTERACTION__LIFELINE:
                return getInteractionRoles((UInteraction) obj);
            case UMLPackage.INTERACTION__FRAGMENT:
                return getInteractionFragments((UInteraction) obj);
            case UMLPackage.INTERACTION__FORMAL_GATE:
                return ((UInteraction) obj).getAllFormalGates();
            case UMLPackage.INTERACTION__MESSAGE:
                return getInteractionMessages((UInteraction) obj);
            default:
                return null;
            }
        case UMLPackage.INTERACTION_FRAGMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.INTERACTION_FRAGMENT__COVERED:
                return getCoveredLifelines((UModelElement) obj);
            default:
                return null;
            }
        case UMLPackage.INTERACTION_USE:
            switch (feature.getFeatureID()) {
            case UMLPackage.INTERACTION_USE__ACTUAL_GATE:
                return ((UInteractionUse) obj).getAllActualGates();
            case UMLPackage.INTERACTION_USE__REFERS_TO:
                return ((UInteractionUse) obj).getRefersTo();
            default:
                return null;
            }
        case UMLPackage.INTERACTION_OPERAND:
            switch (feature.getFeatureID()) {
            case UMLPackage.INTERACTION_OPERAND__FRAGMENT:
                return getOperandFragments((UInteractionOperand) obj);
            case UMLPackage.INTERACTION_OPERAND__GUARD:
                return ((UInteractionOperand) obj).getGuard();
            default:
                return null;
            }
        case UMLPackage.COMBINED_FRAGMENT:
            switch (feature.getFeatureID()) {
            case UMLPackage.COMBINED_FRAGMENT__INTERACTION_OPERATOR:
                return getOperatorKind((UCombinedFragment) obj);
            case UMLPackage.COMBINED_FRAGMENT__OPERAND:
                return getOperandList((UCombinedFragment) obj);
            default:
                return null;
            }
        case UMLPackage.DURATION_CONSTRAINT:
            switch (feature.getFeatureID()) {
            case UMLPackage.DURATION_CONSTRAINT__FIRST_EVENT:
                return combine(Boolean.TRUE, Boolean.FALSE);
            default:
                return null;
            }
        default:
            return null;
        }
    }

    /**
     * A usage whose only client is a port is redirected to a classifier: the port's declared type,
     * or else its owner or the type of the part showing it. If none is found, the port stays the
     * client. Any other dependency returns its clients unchanged.
     */
    protected List<UModelElement> getClientElements(UDependency obj) {
        List<UModelElement> clients = obj.getClient();
        if (obj instanceof UUsage && clients.size() == 1
                && clients.get(0) instanceof UPort) {
            UPort port = (UPort) clients.get(0);
            UClassifier type = port.getType();
            UClassifier cls = (type == null) ? getPortType(port) : type;
            if (cls != null) {
                return Collections.singletonList(cls);
            }
        }
        return clients;
    }

    protected List<UModelElement> getSupplierElements(UDependency obj) {
        return obj.getSupplier();
    }

    protected Boolean getPortSetting(UPort obj) {
        return null;
    }

    /**
     * isControl, isException, isInputPin and isOutputPin accept only the exact body true, whereas
     * isStream expects the body stream.
     */
    protected boolean isControl(UObjectFlowState objFlowState) {
        String control = getTaggedValueBody(objFlowState, "jude.uml.objectnode.control");
        return "true".equals(control);
    }

    /**
     * An ordering or effect tag that names no known literal gives null.
     */
    protected ObjectNodeOrderingKind getOrderingKind(UObjectFlowState objFlowState) {
        String ordering = getTaggedValueBody(objFlowState, "jude.uml.objectnode.ordering");
        return ObjectNodeOrderingKind.get(ordering);
    }

    protected ParameterEffectKind getParameterEffect(UObjectFlowState objFlowState) {
        String effect = getTaggedValueBody(objFlowState, "jude.uml.objectnode.effect");
        return ParameterEffectKind.get(effect);
    }

    protected boolean isException(UObjectFlowState objFlowState) {
        String modifier = getTaggedValueBody(objFlowState, "jude.uml.objectnode.exception");
        return "true".equals(modifier);
    }

    protected boolean isStream(UObjectFlowState objFlowState) {
        String modifier = getTaggedValueBody(objFlowState, "jude.uml.objectnode.stream");
        return "stream".equals(modifier);
    }

    protected String getWeightString(UTransition trans) {
        return getTaggedValueBody(trans, "jude.uml.activityedge.weight");
    }

    /**
     * Unwraps a classifier-in-state to its classifier; any other type, or null, is returned
     * unchanged.
     */
    protected UClassifier getStateClassifier(UObjectFlowState obj) {
        UClassifier type = obj.getType();
        if (type instanceof UClassifierInState) {
            return ((UClassifierInState) type).getType();
        }
        return type;
    }

    /**
     * The top state must be composite, or the cast fails.
     */
    protected UCompositeState getTopState(UStateMachine obj) {
        return (UCompositeState) obj.getTop();
    }

    /**
     * Returns the extended element of the stereotype that is converted to
     * an instance of the type of the given base_XXX reference.
     */
    protected Object getExtendedElementValue(EStructuralFeature feature,
            UStereotype obj) {
        // Handles base_ references of a stereotype application. It returns the first extended
        // element whose converted form is an instance of the reference type, so an application on
        // several elements binds to one whose metaclass fits. Other features, or no fitting
        // element, give null.
        if (feature instanceof EReference
                && feature.getName().startsWith("base_")
                && !feature.isMany()
                && !((EReference) feature).isContainment()) {
            EClass type = ((EReference) feature).getEReferenceType();
            if (UMLPackage.Literals.ELEMENT.isSuperTypeOf(type)) {
                for (Object modelelem : obj.getExtendedElements()) {
                    if (type.isInstance(lookup(modelelem))) {
                        return modelelem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * An activity graph whose top state is missing or not composite has no nodes.
     */
    protected List<UStateVertex> getTopVertices(UActivityGraph graph) {
        UState top = graph.getTop();
        if (top instanceof UCompositeState) {
            return getVisibleSubvertices((UCompositeState) top);
        }
        return Collections.emptyList();
    }

    /**
     * Stub states and flow-final action states are not used as edge sources; null is returned for
     * them.
     */
    protected UStateVertex getEffectiveSource(UTransition trans) {
        UStateVertex src = trans.getSource();
        if (src instanceof UStubState) {
            return null;
        }
        if (src instanceof UActionState && isFlowFinal((UActionState) src)) {
            return null;
        }
        return src;
    }

    /**
     * Only stub states are dropped as targets.
     */
    protected UStateVertex getEffectiveTarget(UTransition trans) {
        UStateVertex tgt = trans.getTarget();
        if (tgt instanceof UStubState) {
            return null;
        }
        return tgt;
    }

    /**
     * Contents that are not model elements are skipped too; pins reach activities through their
     * owning actions instead.
     */
    protected List<UModelElement> getPartitionContents(UPartition obj) {
        // Input/Output pins are excluded.
        Predicate<UModelElement> objFlowContent = e -> e instanceof UObjectFlowState
                && (isInputPin((UObjectFlowState) e)
                        || isOutputPin((UObjectFlowState) e));
        return ((List<?>) obj.getContents()).stream().filter(UModelElement.class::isInstance)
                .map(UModelElement.class::cast)
                .filter(objFlowContent.negate())
                .collect(Collectors.toList());
    }

    protected List<UAssociationEnd> getAssociationEnds(UAssociation obj) {
        return getReversedEnds(obj);
    }

    protected List<UGeneralization> getGeneralizationList(UGeneralizableElement obj) {
        return obj.getGeneralizations();
    }

    protected List<UConnectorEnd> getConnectorEnds(UConnector conn) {
        return getReversedEnds(conn);
    }

    /**
     * @return the two ends of the association in reverse order, or an empty list.
     */
    protected <T extends UAssociationEnd> List<T> getReversedEnds(UAssociation obj) {
        // Example: connections [A, B] give [B, A]. Any count other than two gives an empty list,
        // so n-ary associations and connectors get no member ends or connector ends.
        List<?> connections = obj.getConnections();
        if (connections.size() == 2) {
            UAssociationEnd second = (UAssociationEnd) connections.get(1);
            UAssociationEnd first = (UAssociationEnd) connections.get(0);
            return (List<T>) (List<?>) Arrays.asList(new UAssociationEnd[] { second, first });
        }
        return Collections.emptyList();
    }

    protected UConnectableElement getEndRole(UConnectorEnd end) {
        return end.getRole();
    }

    /**
     * An unknown or null concurrency gives null.
     */
    protected CallConcurrencyKind convertConcurrency(UOperation operation) {
        UCallConcurrencyKind concurrency = operation.getConcurrency();
        if (Objects.equals(concurrency, UCallConcurrencyKind.CONCURRENT)) {
            return CallConcurrencyKind.CONCURRENT_LITERAL;
        }
        if (Objects.equals(concurrency, UCallConcurrencyKind.GUARDED)) {
            return CallConcurrencyKind.GUARDED_LITERAL;
        }
        if (Objects.equals(concurrency, UCallConcurrencyKind.SEQUENTIAL)) {
            return CallConcurrencyKind.SEQUENTIAL_LITERAL;
        }
        return null;
    }

    protected UOperation getContextOperation(UInteraction interaction) {
        UCollaboration collaboration = interaction.getContext();
        if (collaboration != null) {
            return collaboration.getRepresentedOperation();
        }
        return null;
    }

    protected List<UDependency> getClientDependencies(UModelElement obj) {
        return obj.getClientDependencys();
    }

    /**
     * Collects the dependencies that would become interface realizations. These are the element's
     * own, those of ports typed by this classifier, and those of its untyped owned ports and of
     * ports on parts of unknown type. Ports are passed as model elements and are not classifiers,
     * so the recursion stops after one level.
     */
    protected List<UDependency> getInterfaceRealizations(UModelElement obj) {
        List<UDependency> realizations = getClientDependencies(obj).stream()
                .filter(instancePredicate(UMLPackage.Literals.INTERFACE_REALIZATION))
                .collect(Collectors.toList());
        if (obj instanceof UClassifier) {
            UClassifier classifier = (UClassifier) obj;
            for (Object typed : classifier.getTypeInv()) {
                if (typed instanceof UPort) {
                    realizations.addAll(getInterfaceRealizations((UPort) typed));
                }
            }
            for (UPort port : getOwnedPortsWithParts(classifier)) {
                if (port.getType() == null) {
                    realizations.addAll(getInterfaceRealizations(port));
                }
            }
        }
        return realizations;
    }

    /**
     * Lists the element's own behaviors plus the interactions of every collaboration that
     * represents it.
     */
    protected List<UModelElement> getBehaviorsAndInteractions(UModelElement obj) {
        List<UModelElement> elements = new ArrayList<>();
        elements.addAll(obj.getBehavior());
        if (obj instanceof UClassifier) {
            UClassifier classifier = (UClassifier) obj;
            for (Object collaboration : classifier.getRepresentedClassifierInv()) {
                for (Object interaction : ((UCollaboration) collaboration).getInteractions()) {
                    elements.add((UInteraction) interaction);
                }
            }
            // Actors and subsystems also list the behaviors of their operations, so those
            // behaviors are owned under the classifier.
            if (obj.hasStereotype("actor") || obj instanceof USubsystem) {
                for (Object feature : classifier.getBehavioralFeatures()) {
                    if (feature instanceof UOperation) {
                        elements.addAll(getOperationBehaviors((UOperation) feature));
                    }
                }
            }
        }
        return elements;
    }

    /**
     * An operation's own behaviors, plus the interactions of collaborations that represent it.
     */
    protected List<UModelElement> getOperationBehaviors(UOperation operation) {
        List<UModelElement> elements = new ArrayList<>();
        elements.addAll(operation.getBehavior());
        for (Object collaboration : operation.getRepresentedOperationInv()) {
            for (Object interaction : ((UCollaboration) collaboration).getInteractions()) {
                elements.add((UInteraction) interaction);
            }
        }
        return elements;
    }

    protected List<UClassifier> getSubClassifiers(UClassifier classifier) {
        return ownedElementsOfType(classifier, UClassifier.class).collect(Collectors.toList());
    }

    /**
     * The owner is removed once, and duplicates are then dropped in first-seen order. Example: [X,
     * O, X] with owner O gives [X].
     */
    protected List<UModelElement> getCommentElements(UComment obj) {
        List<UModelElement> elements = new ArrayList<>(obj.getAnnotatedElement());
        // The owner of the comment is not an annotated element.
        elements.remove(getCommentOwner(obj));
        return elements.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Determines the owner of the comment from the diagram of its first presentation.
     * <ul>
     * <li>interaction diagram => represented operation or classifier
     * <li>state chart diagram => context of the state machine
     * <li>other diagram => namespace
     * </ul>
     *
     * @return owner, or {@code null} if unavailable
     */
    @SuppressWarnings("squid:S1199")
    protected UModelElement getCommentOwner(UComment obj) {
        // Only the first presentation counts. A comment with no presentation, or whose diagram is
        // null, has no owner.
        List<?> presentations = obj.getPresentations();
        if (!presentations.isEmpty()) {
            UDiagram dia = ((IUPresentation) presentations.get(0)).getDiagram();
            if (dia instanceof UInteractionDiagram) {
                return getDiagramOwner((UInteractionDiagram) dia);
            } else if (dia instanceof UStateChartDiagram) {
                return getStateChartOwner((UStateChartDiagram) dia);
            } else if (dia != null) {
                return dia.getNamespace();
            }
        }
        return null;
    }

    /**
     * Prefers the represented operation, then the represented classifier, then the diagram's
     * namespace.
     */
    protected UModelElement getDiagramOwner(UInteractionDiagram dia) {
        UCollaboration colla = dia.getCollaboration();
        if (colla != null) {
            UOperation oper = colla.getRepresentedOperation();
            if (oper != null) {
                return oper;
            }
            UClassifier cls = colla.getRepresentedClassifier();
            if (cls != null) {
                return cls;
            }
        }
        return dia.getNamespace();
    }

    /**
     * Uses the state machine's context, or else the diagram's namespace.
     */
    protected UModelElement getStateChartOwner(UStateChartDiagram dia) {
        UStateMachine stateMachine = dia.getStateMachine();
        if (stateMachine != null) {
            UModelElement machineContext = stateMachine.getContext();
            if (machineContext != null) {
                return machineContext;
            }
        }
        return dia.getNamespace();
    }

    protected List<UComment> getAnnotatingComments(UModelElement obj) {
        return obj.getAnnotatedElementInv();
    }

    protected List<UStateVertex> getSubvertices(UCompositeState obj) {
        return obj.getSubvertexes();
    }

    /**
     * Nested composite states with no presentation; these become the state's regions.
     */
    protected List<UCompositeState> getNestedCompositeStates(UCompositeState state) {
        return getSubvertices(state).stream()
                .filter(UCompositeState.class::isInstance)
                .map(UCompositeState.class::cast)
                .filter(this::isRegionless)
                .collect(Collectors.toList());
    }

    /**
     * Substates that become nodes or vertices of this container; see isConvertibleVertex for what
     * is excluded.
     */
    protected List<UStateVertex> getVisibleSubvertices(UCompositeState state) {
        return getSubvertices(state).stream()
                .filter(this::isConvertibleVertex)
                .collect(Collectors.toList());
    }

    /**
     * Regionless composites, entry and exit points, and pins are owned elsewhere: as regions, as
     * connection points, and as action pins.
     */
    private boolean isConvertibleVertex(UStateVertex vertex) {
        if (vertex instanceof UCompositeState && isRegionless((UCompositeState) vertex)) {
            return false;
        }
        if (vertex instanceof UPseudostate && isEntryOrExit((UPseudostate) vertex)) {
            return false;
        }
        if (vertex instanceof UObjectFlowState) {
            UObjectFlowState state = (UObjectFlowState) vertex;
            if (isInputPin(state) || isOutputPin(state)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Transitions leaving the entry or exit points of a composite substate are added too. Those
     * pseudostates are not visible subvertices, so their transitions are collected through the
     * composite.
     */
    protected List<UTransition> getOutgoingTransitions(UCompositeState state) {
        List<UTransition> visibleTransitions = new ArrayList<>();
        for (UStateVertex vertex : getVisibleSubvertices(state)) {
            visibleTransitions.addAll(vertex.getOutgoings());
            if (vertex instanceof UCompositeState) {
                for (UPseudostate pseudostate : getEntryExitPseudostates((UCompositeState) vertex)) {
                    visibleTransitions.addAll(pseudostate.getOutgoings());
                }
            }
        }
        return visibleTransitions;
    }

    protected List<UPseudostate> getEntryExitPseudostates(UCompositeState state) {
        return getSubvertices(state).stream()
                .filter(UPseudostate.class::isInstance)
                .map(UPseudostate.class::cast)
                .filter(this::isEntryOrExit)
                .collect(Collectors.toList());
    }

    /**
     * Object flow states owned by an action state: the suppliers of its owned_element
     * dependencies. This is the inverse of findOwningVertex.
     */
    private Stream<UObjectFlowState> getSupplierObjectFlows(UState action) {
        return getClientDependencies(action).stream()
                .filter(this::isOwnedElementDependency)
                .flatMap(d -> ((List<?>) d.getSupplier()).stream())
                .filter(UObjectFlowState.class::isInstance)
                .map(UObjectFlowState.class::cast);
    }

    /**
     * Input and output pins of an action, split by their pin tags.
     */
    protected List<UObjectFlowState> getInputStates(UState action) {
        return getSupplierObjectFlows(action)
                .filter(this::isInputPin)
                .collect(Collectors.toList());
    }

    protected List<UObjectFlowState> getOutputStates(UState action) {
        return getSupplierObjectFlows(action)
                .filter(this::isOutputPin)
                .collect(Collectors.toList());
    }

    /**
     * @return {@code true} if the composite state has no presentation,
     * in which case it is converted to a region.
     */
    protected boolean isRegionless(UCompositeState obj) {
        return obj.getPresentations().isEmpty();
    }

    /**
     * @return {@code true} if the first presentation of the vertex is in an activity diagram.
     */
    protected boolean isInActivityDiagram(UStateVertex vertex) {
        // Returns on the first element, so only the first presentation matters; a vertex with no
        // presentation gives false.
        for (Object pres : vertex.getPresentations()) {
            return (pres instanceof IUPresentation)
                    && ((IUPresentation) pres).getDiagram() instanceof UActivityDiagram;
        }
        return false;
    }

    /**
     * Any transition touching an object flow state is not a control flow.
     */
    protected boolean isControlFlow(UTransition trans) {
        if (trans.getSource() instanceof UObjectFlowState
                || trans.getTarget() instanceof UObjectFlowState) {
            return false;
        }
        return true;
    }

    /**
     * An edge from an activity initial node is never an object flow. Otherwise one end must be a
     * final state, an object flow state, or an activity junction, fork or join.
     */
    protected boolean isObjectFlow(UTransition trans) {
        UStateVertex source = trans.getSource();
        if (source instanceof UPseudostate && isInitial((UPseudostate) source)) {
            return false;
        }
        return isFlowEndpoint(source) || isFlowEndpoint(trans.getTarget());
    }

    /**
     * && binds tighter than ||, so the kind checks apply only to pseudostates.
     */
    private boolean isFlowEndpoint(UModelElement obj) {
        return obj instanceof UFinalState
                || obj instanceof UObjectFlowState
                || obj instanceof UPseudostate
                && (isJunction((UPseudostate) obj)
                || isFork((UPseudostate) obj)
                || isJoin((UPseudostate) obj));
    }

    protected boolean isInputPin(UObjectFlowState objFlowState) {
        String modifier = getTaggedValueBody(objFlowState, "jude.uml.inputpin");
        return "true".equals(modifier);
    }

    protected boolean isOutputPin(UObjectFlowState objFlowState) {
        String modifier = getTaggedValueBody(objFlowState, "jude.uml.outputpin");
        return "true".equals(modifier);
    }

    /**
     * Each kind test also requires the pseudostate to be drawn in an activity diagram; in a state
     * chart all of them return false.
     */
    protected boolean isInitial(UPseudostate state) {
        return isInActivityDiagram(state)
                && Objects.equals(state.getKind(), UPseudostateKind.INITIAL);
    }

    protected boolean isFork(UPseudostate state) {
        return isInActivityDiagram(state)
                && Objects.equals(state.getKind(), UPseudostateKind.FORK);
    }

    protected boolean isJoin(UPseudostate state) {
        return isInActivityDiagram(state)
                && Objects.equals(state.getKind(), UPseudostateKind.JOIN);
    }

    protected boolean isJunction(UPseudostate state) {
        return isInActivityDiagram(state)
                && Objects.equals(state.getKind(), UPseudostateKind.JUNCTION);
    }

    /**
     * Example: a junction with one outgoing transition is a merge. With two it is only a junction,
     * which findEClass maps to a DecisionNode.
     */
    protected boolean isMergeJunction(UPseudostate state) {
        return isInActivityDiagram(state)
                && state.getOutgoings().size() < 2
                && Objects.equals(state.getKind(), UPseudostateKind.JUNCTION);
    }

    /**
     * These stereotype tests compare the whole stereotype string exactly.
     */
    protected boolean isFlowFinal(UActionState actionState) {
        return Objects.equals(actionState.getStereotypeString(),
                "flow_final_node");
    }

    protected boolean isSignalSending(UActionState actionState) {
        return Objects.equals(actionState.getStereotypeString(),
                "signal sending");
    }

    protected boolean isSignalReceipt(UActionState actionState) {
        return Objects.equals(actionState.getStereotypeString(),
                "signal receipt");
    }

    protected boolean isAcceptTimeEvent(UActionState actionState) {
        return Objects.equals(actionState.getStereotypeString(),
                "accept_time_event");
    }

    private boolean isEntryOrExit(UPseudostate state) {
        return Objects.equals(state.getKind(), UPseudostateKind.ENTRY_POINT)
                || Objects.equals(state.getKind(), UPseudostateKind.EXIT_POINT);
    }

    /**
     * A transition listed among its source state's internal transitions is internal; every other
     * transition is external.
     */
    protected TransitionKind getTransitionKind(UTransition trans) {
        return (trans.getSource() instanceof UState
                && ((UState) trans.getSource())
                .getInternalTransition().contains(trans))
                        ? TransitionKind.INTERNAL_LITERAL
                        : TransitionKind.EXTERNAL_LITERAL;
    }

    /**
     * @return {@code null} if the source is a stub state
     */
    protected UStateVertex getConvertedSource(UTransition trans) {
        UStateVertex vertex = trans.getSource();
        if (vertex instanceof UStubState) {
            return null;
        }
        return vertex;
    }

    /**
     * @return {@code null} if the target is a stub state
     */
    protected UStateVertex getConvertedTarget(UTransition trans) {
        UStateVertex vertex = trans.getTarget();
        if (vertex instanceof UStubState) {
            return null;
        }
        return vertex;
    }

    /**
     * An unknown or null kind gives null.
     */
    protected PseudostateKind getPseudostateKind(UPseudostate pseudo) {
        UPseudostateKind kind = pseudo.getKind();
        if (Objects.equals(kind, UPseudostateKind.CHOICE)) {
            return PseudostateKind.CHOICE_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.DEEP_HISTORY)) {
            return PseudostateKind.DEEP_HISTORY_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.ENTRY_POINT)) {
            return PseudostateKind.ENTRY_POINT_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.EXIT_POINT)) {
            return PseudostateKind.EXIT_POINT_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.FORK)) {
            return PseudostateKind.FORK_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.INITIAL)) {
            return PseudostateKind.INITIAL_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.JOIN)) {
            return PseudostateKind.JOIN_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.JUNCTION)) {
            return PseudostateKind.JUNCTION_LITERAL;
        }
        if (Objects.equals(kind, UPseudostateKind.SHALLOW_HISTORY)) {
            return PseudostateKind.SHALLOW_HISTORY_LITERAL;
        }
        return null;
    }

    /**
     * Ports are appended only when the classifier's converted form is a StructuredClassifier, so
     * the classifier must already be converted when this is read.
     */
    protected List<UProperty> getAllStructuralFeatures(UClassifier obj) {
        List<UProperty> features = obj.getStructuralFeatures();
        // StructuredClassifier owns ports as attributes.
        if (lookup(obj) instanceof StructuredClassifier) {
            features.addAll(getOwnedPortsWithParts(obj));
        }
        return features;
    }

    /**
     * @return owned ports and the ports shown on parts whose type is unknown.
     */
    protected List<UPort> getOwnedPortsWithParts(UClassifier obj) {
        // Starts from the owned ports. Then, for each association end tagged as of unknown type,
        // it adds every port drawn on a part presentation of that end.
        List<UPort> features = new ArrayList<>(obj.getOwnedPorts());

        for (UAssociationEnd end : (List<UAssociationEnd>) (List<?>) obj.getAssociationEnds()) {
            if (!isTypeUnknown(end)) {
                continue;
            }
            for (IUPresentation pres : (List<IUPresentation>) (List<?>) end.getPresentations()) {
                if (pres instanceof PartPresentation) {
                    for (IUPresentation portPres : (List<IUPresentation>) (List<?>) pres.getClients()) {
                        if (portPres instanceof PortPresentation) {
                            features.add((UPort) portPres.getModel());
                        }
                    }
                }
            }
        }
        return features;
    }

    protected boolean isTypeUnknown(UStructuralFeature obj) {
        String jtype = getTaggedValueBody(obj, "jude.is_type_unknown");
        return "true".equals(jtype);
    }

    protected List<UOperation> getOperations(UClassifier obj) {
        return ownedElementsOfType(obj, UOperation.class).collect(Collectors.toList());
    }

    /**
     * A declared type wins. An untyped port that is a client of a usage falls back to getPortType,
     * and other untyped features give null.
     */
    protected UClassifier getFeatureType(UStructuralFeature obj) {
        UClassifier classifier = obj.getType();
        return (classifier != null) ? classifier
                : (obj instanceof UPort && isUsedByUsage((UPort) obj))
                ? getPortType((UPort) obj) : null;
    }

    /**
     * @return {@code true} if the {@code port} is a client of any usage.
     */
    protected boolean isUsedByUsage(UPort port) {
        return getClientDependencies(port).stream()
                .anyMatch(UUsage.class::isInstance);
    }

    protected UClassifier getParameterType(UParameter obj) {
        return obj.getType();
    }

    /**
     * The first supplier that would become an Interface, or null.
     */
    protected UClassifier getInterfaceSupplier(UDependency obj) {
        return (UClassifier) ((List<?>) obj.getSupplier()).stream()
                .map(UModelElement.class::cast)
                .filter(instancePredicate(UMLPackage.Literals.INTERFACE))
                .findFirst().orElse(null);
    }

    /**
     * Returns the owner of the port, or else the type of the feature
     * that presents the port.
     *
     * @param port non-null port.
     */
    protected UClassifier getPortType(UPort port) {
        // For a port with no owner, the first port presentation whose first server is a structural
        // feature gives that feature's type.
        UClassifier owner = port.getOwner();
        if (owner != null) {
            return owner;
        }

        for (Object obj : port.getPresentations()) {
            if (obj instanceof PortPresentation) {
                PortPresentation pres = (PortPresentation) obj;
                UModelElement element = pres.getServer(0).getModel();
                if (element instanceof UStructuralFeature) {
                    return ((UStructuralFeature) element).getType();
                }
            }
        }
        return null;
    }

    /**
     * Checks run in priority order: create, destroy, return, then asynchronous call. Anything
     * else, including a message without an action, is a synchronous call.
     */
    protected MessageSort getMessageSort(UMessage obj) {
        if (obj.isCreateMsg()) {
            return MessageSort.CREATE_MESSAGE_LITERAL;
        }
        if (obj.isDestroyMsg()) {
            return MessageSort.DELETE_MESSAGE_LITERAL;
        }
        if (obj.isReturnMsg()) {
            return MessageSort.REPLY_LITERAL;
        }
        UAction action = obj.getAction();
        return (action != null && action.isAsynchronous())
                ? MessageSort.ASYNCH_CALL_LITERAL
                        : MessageSort.SYNCH_CALL_LITERAL;
    }

    protected UOperation getMessageOperation(UMessage obj) {
        UAction action = obj.getAction();
        return (action != null) ? action.getOperation() : null;
    }

    /**
     * @return {@code true} if the action type of the {@code message} is 4,
     * which is converted to a destruction occurrence specification.
     */
    protected boolean hasSpecialActionType(UMessage message) {
        UAction act = message.getAction();
        return (act != null)
                ? act.getActionType() == 4
                        : false;
    }

    /**
     * Null when the interaction has no collaboration; otherwise the classifier roles owned by that
     * collaboration.
     */
    protected List<UClassifierRole> getInteractionRoles(UInteraction obj) {
        UCollaboration collaboration = obj.getContext();
        return (collaboration != null)
                ? ownedElementsOfType(collaboration, UClassifierRole.class).collect(Collectors.toList())
                        : null;
    }

    protected UClassifier getRoleBase(UClassifierRole obj) {
        return obj.getBase();
    }

    /**
     * Returns the name of the {@code obj}.
     * It is the value of {@link UModelElement#getNameString()} with some exceptions.
     */
    protected String getFeatureName(UModelElement obj) {
        // Actions, guards, events, flow-final action states, and constraints other than time and
        // duration ones get no name. Interactions and state machines take their diagram's name,
        // and activity-edge transitions take their effect's name.
        if (obj instanceof UAction || obj instanceof UGuard) {
            return null;
        } else if (obj instanceof UActionState) {
            UActionState as = (UActionState) obj;
            if (isFlowFinal(as)) {
                return null;
            }
        } else if (obj instanceof UConstraint) {
            return getConstraintName((UConstraint) obj);
        } else if (obj instanceof UEvent) {
            return null;
        } else if (obj instanceof UInteraction) {
            return getInteractionName((UInteraction) obj);
        } else if (obj instanceof UProperty) {
            return getPropertyName((UProperty) obj);
        } else if (obj instanceof UStateMachine) {
            return getStateMachineName((UStateMachine) obj);
        } else if (obj instanceof UTransition) {
            return getTransitionEffectName((UTransition) obj);
        }
        return obj.getNameString();
    }

    private String getConstraintName(UConstraint obj) {
        if (obj instanceof UDurationConstraint || obj instanceof UTimeConstraint) {
            return obj.getNameString();
        }
        return null;
    }

    /**
     * The name of the collaboration's diagram wins over the interaction's own name.
     */
    private String getInteractionName(UInteraction interaction) {
        UCollaboration collaboration = interaction.getContext();
        if (collaboration != null) {
            UDiagram dia = collaboration.getDiagram();
            if (dia != null) {
                return dia.getNameString();
            }
        }
        return interaction.getNameString();

    }

    /**
     * Association ends and ports with empty names get null, while other properties keep the name
     * as it is.
     */
    private String getPropertyName(UProperty obj) {
        String name = obj.getNameString();
        return (obj instanceof UAssociationEnd || obj instanceof UPort)
                ? (UML2Util.isEmpty(name)) ? null : name
                        : name;
    }

    /**
     * The name of the diagram of the state machine is used, if any.
     */
    private String getStateMachineName(UStateMachine obj) {
        UDiagram dia = obj.getDiagram();
        return (dia != null) ? dia.getNameString() : obj.getNameString();
    }

    /**
     * Only transitions in an activity graph that have an effect are named; state machine
     * transitions get no name.
     */
    private String getTransitionEffectName(UTransition trans) {
        if (trans.getTransitionsInv() instanceof UActivityGraph) {
            UAction effect = trans.getEffect();
            if (effect != null) {
                return effect.getNameString();
            }
        }
        return null;
    }

    /**
     * Features carry their own visibility, while other elements take it from their namespace
     * ownership. An unknown or absent visibility gives null.
     */
    protected VisibilityKind getVisibilityKind(UModelElement obj) {
        UVisibilityKind visibility = null;
        if (obj instanceof UFeature) {
            visibility = ((UFeature) obj).getVisibility();
        } else {
            UElementOwnership ownership = obj.getNamespaceOwnership();
            if (ownership != null) {
                visibility = ownership.getVisibility();
            }
        }

        if (Objects.equals(visibility, UVisibilityKind.PACKAGE)) {
            return VisibilityKind.PACKAGE_LITERAL;
        }
        if (Objects.equals(visibility, UVisibilityKind.PRIVATE)) {
            return VisibilityKind.PRIVATE_LITERAL;
        }
        if (Objects.equals(visibility, UVisibilityKind.PROTECTED)) {
            return VisibilityKind.PROTECTED_LITERAL;
        }
        if (Objects.equals(visibility, UVisibilityKind.PUBLIC)) {
            return VisibilityKind.PUBLIC_LITERAL;
        }
        return null;
    }

    /**
     * Returns all constraints of the qualifiers of the ends of this association.
     */
    protected List<UConstraint> getQualifierConstraints(UAssociation obj) {
        // Flattens ends to qualifiers to their constraints, in end order and then qualifier order.
        return (List<UConstraint>) (List<?>) ((List<?>) obj.getConnections()).stream()
                .flatMap(end -> ((List<?>) ((UAssociationEnd) end).getQualifiers()).stream())
                .flatMap(qualifier -> ((List<?>) ((UModelElement) qualifier).getConstraints()).stream())
                .collect(Collectors.toList());
    }

    protected List<UConstraint> getInteractionConstraints(UInteraction obj) {
        UCollaboration collaboration = obj.getContext();
        return (collaboration != null)
                ? ownedElementsOfType(collaboration, UConstraint.class).collect(Collectors.toList())
                        : ECollections.emptyEList();
    }

    protected List<UConstraint> getNamespaceConstraints(UNamespace obj) {
        return ownedElementsOfType(obj, UConstraint.class).collect(Collectors.toList());
    }

    /**
     * Namespace elements first, then the behaviors of each operation.
     */
    protected List<UModelElement> getSubsystemElements(USubsystem obj) {
        List<UModelElement> elements = new ArrayList<>();
        elements.addAll(getNamespaceElements(obj));

        for (Object feature : obj.getBehavioralFeatures()) {
            if (feature instanceof UOperation) {
                elements.addAll(getOperationBehaviors((UOperation) feature));
            }
        }
        return elements;
    }

    /**
     * Owned elements of the namespace, with interaction diagrams replaced by their first
     * interaction and kept only if they fit PACKAGE__PACKAGED_ELEMENT. Interface realizations are
     * excluded, since the implementing classifier holds them.
     */
    protected List<UModelElement> getNamespaceElements(UNamespace obj) {
        return ownedModelElements(obj)
                .map(this::resolveInteraction)
                .filter(typePredicate(UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT))
                .filter(instancePredicate(UMLPackage.Literals.INTERFACE_REALIZATION).negate())
                .collect(Collectors.toList());
    }

    /**
     * @return the first interaction of an interaction diagram, or the element itself.
     */
    protected UModelElement resolveInteraction(UModelElement element) {
        // A diagram with no interactions is returned unchanged.
        if (element instanceof UInteractionDiagram) {
            Iterator<?> iter = ((UInteractionDiagram) element).getCollaboration().getInteractions().iterator();
            if (iter.hasNext()) {
                return (UInteraction) iter.next();
            }
        }
        return element;
    }

    /**
     * An unknown or null direction gives null.
     */
    protected ParameterDirectionKind getFeatureParameterDirection(UParameter obj) {
        UParameterDirectionKind direction = obj.getKind();
        if (Objects.equals(direction, UParameterDirectionKind.IN)) {
            return ParameterDirectionKind.IN_LITERAL;
        }
        if (Objects.equals(direction, UParameterDirectionKind.INOUT)) {
            return ParameterDirectionKind.INOUT_LITERAL;
        }
        if (Objects.equals(direction, UParameterDirectionKind.OUT)) {
            return ParameterDirectionKind.OUT_LITERAL;
        }
        if (Objects.equals(direction, UParameterDirectionKind.RETURN)) {
            return ParameterDirectionKind.RETURN_LITERAL;
        }
        return null;
    }

    protected AggregationKind getFeatureAggregation(UProperty obj) {
        // The aggregation of an association end is taken from the opposite end.
        UAssociationEnd opposite = (obj instanceof UAssociationEnd)
                ? ((UAssociationEnd) obj).getOppositeAssociationEnd() : null;
        UAggregationKind kind = (opposite == null) ? obj.getAggregation() : opposite.getAggregation();

        if (Objects.equals(kind, UAggregationKind.NONE)) {
            return AggregationKind.NONE_LITERAL;
        }
        if (Objects.equals(kind, UAggregationKind.COMPOSITE)) {
            return AggregationKind.COMPOSITE_LITERAL;
        }
        // Aggregate maps to shared; any other value gives null.
        if (Objects.equals(kind, UAggregationKind.AGGREGATE)) {
            return AggregationKind.SHARED_LITERAL;
        }

        return null;
    }

    /**
     * Only association ends and attributes can be derived, and only when the derive tag is exactly
     * true. Other properties give null.
     */
    protected Boolean getFeatureDerived(UProperty attr) {
        if (attr instanceof UAssociationEnd || attr instanceof UAttribute) {
            String flag = getTaggedValueBody(attr, "derive");
            return "true".equals(flag);
        }
        return null;
    }

    /**
     * For attributes and ends, leaf means frozen, while operations use their own leaf flag. Other
     * features give null.
     */
    protected Boolean getFeatureLeaf(UFeature feature) {
        if (feature instanceof UAssociationEnd || feature instanceof UAttribute) {
            return isFrozen((UStructuralFeature) feature);
        } else if (feature instanceof UOperation) {
            return ((UOperation) feature).isLeaf();
        }
        return null;
    }

    /**
     * @param obj Structural feature.
     * @return true if the feature is frozen.
     */
    protected Boolean isFrozen(UStructuralFeature obj) {
        UChangeableKind changeable = obj.getChangeable();
        return UChangeableKind.FROZEN.equals(changeable);
    }

    /**
     * Association ends use target scope, while attributes and operations use owner scope. Static
     * means classifier scope, and other features give null.
     */
    protected Boolean getFeatureStatic(UFeature obj) {
        UScopeKind scope;
        if (obj instanceof UAssociationEnd) {
            scope = ((UAssociationEnd) obj).getTargetScope();
        } else if (obj instanceof UAttribute || obj instanceof UOperation) {
            scope = obj.getOwnerScope();
        } else {
            return null;
        }
        return UScopeKind.CLASSIFIER.equals(scope);
    }

    /**
     * Ownerships come first, then behaviors and interactions. getSubClassifiers, getOperations and
     * getNamespaceElements all see both through ownedElementsOfType.
     */
    @Override
    protected Stream<UModelElement> ownedModelElements(UNamespace namespace) {
        // Behaviors and interactions are also regarded as owned elements.
        return Stream.concat(((List<?>) namespace.getOwnedElementOwnerships()).stream()
                .map(own -> ((UElementOwnership) own).getOwnedElement()),
                getBehaviorsAndInteractions(namespace).stream());
    }

    @Override
    protected <T extends UModelElement> Stream<T> ownedElementsOfType(UNamespace namespace, Class<T> type) {
        return ownedModelElements(namespace).filter(type::isInstance).map(type::cast);
    }

    /**
     * Searches ownerships only, not behaviors, and returns the first element of the type whose
     * name matches exactly. A null name matches a null name.
     */
    @Override
    protected <T extends UModelElement> T findOwnedElement(UNamespace obj, String name, Class<T> type) {
        for (UElementOwnership ownership : (List<UElementOwnership>) (List<?>) obj.getOwnedElementOwnerships()) {
            UModelElement own = ownership.getOwnedElement();
            if (type.isInstance(own) && Objects.equals(own.getNameString(), name)) {
                return type.cast(own);
            }
        }
        return null;
    }

    protected List<?> getExtensionLocations(UExtend obj) {
        UUseCase usecase = obj.getExtension();
        return (usecase != null) ? usecase.getExtensionPoints() : null;
    }

    /**
     * An unknown or null operator maps to alt.
     */
    protected InteractionOperatorKind getOperatorKind(UCombinedFragment obj) {
        UInteractionOperator kind = obj.getOperator();
        if (Objects.equals(kind, UInteractionOperator.ASSERT)) {
            return InteractionOperatorKind.ASSERT_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.BREAK)) {
            return InteractionOperatorKind.BREAK_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.CONSIDER)) {
            return InteractionOperatorKind.CONSIDER_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.CRITICAL)) {
            return InteractionOperatorKind.CRITICAL_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.IGNORE)) {
            return InteractionOperatorKind.IGNORE_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.LOOP)) {
            return InteractionOperatorKind.LOOP_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.NEG)) {
            return InteractionOperatorKind.NEG_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.OPT)) {
            return InteractionOperatorKind.OPT_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.PAR)) {
            return InteractionOperatorKind.PAR_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.SEQ)) {
            return InteractionOperatorKind.SEQ_LITERAL;
        }
        if (Objects.equals(kind, UInteractionOperator.STRICT)) {
            return InteractionOperatorKind.STRICT_LITERAL;
        }
        return InteractionOperatorKind.ALT_LITERAL;
    }

    /**
     * Obtains the list of operands in the given combined fragment.
     * An assert fragment keeps only its first operand.
     */
    protected List<UInteractionOperand> getOperandList(UCombinedFragment obj) {
        List<UInteractionOperand> operands = obj.getOperands();
        // getOperandFragments gives the kept operand the fragments of the dropped ones, so their
        // fragments still convert.
        if (getOperatorKind(obj) == InteractionOperatorKind.ASSERT_LITERAL
                && operands.size() > 1) {
            operands = (List<UInteractionOperand>) (List<?>) singletonOrEmpty(operands.get(0));
        }
        return operands;
    }

    /**
     * Includes top-level fragments only, since nested ones belong to operands. Messages are
     * included when their target type fits INTERACTION__FRAGMENT, such as destruction occurrences.
     */
    protected List<UModelElement> getInteractionFragments(UInteraction interaction) {
        Stream<UInteractionFragment> fragments = ((List<?>) interaction.getFragments()).stream()
                .map(UInteractionFragment.class::cast)
                .filter(fragment -> fragment.getEnclosingOperand() == null);
        Stream<UModelElement> messages = ((List<?>) interaction.getMessages()).stream()
                .map(UModelElement.class::cast)
                .filter(typePredicate(UMLPackage.Literals.INTERACTION__FRAGMENT));
        return Stream.<UModelElement>concat(fragments, messages).collect(Collectors.toList());
    }

    /**
     * Only messages that become Message; the rest appear among the fragments.
     */
    protected List<UMessage> getInteractionMessages(UInteraction interaction) {
        return ((List<?>) interaction.getMessages()).stream()
                .map(UMessage.class::cast)
                .filter(instancePredicate(UMLPackage.Literals.MESSAGE))
                .collect(Collectors.toList());
    }

    /**
     * A destruction occurrence covers its sender's lifeline. Interactions and other messages cover
     * nothing here.
     */
    protected List<UModelElement> getCoveredLifelines(UModelElement obj) {
        if (obj instanceof UInteraction) {
            return null;
        }
        if (obj instanceof UInteractionFragment) {
            return ((UInteractionFragment) obj).getCovereds();
        }
        if (obj instanceof UMessage && isInstanceOf(obj, UMLPackage.Literals.DESTRUCTION_OCCURRENCE_SPECIFICATION)) {
            return (List<UModelElement>) (List<?>) singletonOrEmpty(((UMessage) obj).getSender());
        }
        return null;
    }

    /**
     * @return fragments of the operand; an operand of an assert fragment also
     * takes the fragments of the other operands.
     */
    protected List<UInteractionFragment> getOperandFragments(UInteractionOperand operand) {
        // Example: an assert with operands O1 [f1] and O2 [f2]. getOperandList keeps only O1, and
        // here O1 gets [f1, f2].
        List<UInteractionFragment> fragments = new ArrayList<>(operand.getFragments());
        UCombinedFragment enclosingFragment = operand.getEnclosingFragment();
        if (enclosingFragment != null && getOperatorKind(enclosingFragment) == InteractionOperatorKind.ASSERT_LITERAL) {
            for (Object other : enclosingFragment.getOperands()) {
                if (other != operand) {
                    fragments.addAll(((UInteractionOperand) other).getFragments());
                }
            }
        }
        return fragments;
    }

    /**
     * @return {@code true} if the stereotype is represented by the metaclass of the element.
     */
    protected boolean isBuiltinStereotype(UModelElement element, UStereotype stereotype) {
        // These stereotypes are expressed by the chosen metaclass, so getStereotypesToApply leaves
        // them out. For example, actor on a classifier already yields an Actor.
        String name = stereotype.getNameString();
        if (element instanceof UClassifier) {
            if ("actor".equals(name)) {
                return true;
            }
            if ("interface".equals(name)) {
                return true;
            }
        } else if (element instanceof UExtend) {
            if ("extend".equals(name)) {
                return true;
            }
        } else if (element instanceof UInclude) {
            if ("include".equals(name)) {
                return true;
            }
        } else if (element instanceof UMessage) {
            if ("create".equals(name)) {
                return true;
            }
            if ("destroy".equals(name)) {
                return true;
            }
        } else if (element instanceof UUsage) {
            if ("realize".equals(name)) {
                return true;
            }
            if ("use".equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first extended element whose converted form has an applicable stereotype matching
     * the name, and returns that stereotype's EClass definition.
     */
    protected EClass getStereotypeEClass(UStereotype stereotype) {
        for (UModelElement element : (List<UModelElement>) (List<?>) stereotype.getExtendedElements()) {
            Stereotype umlStereotype = findApplicableStereotype(element, stereotype);
            if (umlStereotype != null) {
                return umlStereotype.getDefinition();
            }
        }
        return null;
    }

    /**
     * @return {@code false} if an extended element already has another stereotype
     * converted to the same EClass.
     */
    protected boolean checkStereotypeDuplicates(UStereotype stereotype, EClass eClass) {
        // Walks each extended element's stereotypes in order. Reaching this stereotype first
        // accepts it, but an earlier one already converted to the same EClass rejects it. Example:
        // S1 and S2 on one element both map to the same profile class, so S1 converts and S2 is
        // reported and dropped.
        for (Object element : stereotype.getExtendedElements()) {
            for (Object applied : ((UModelElement) element).getStereotypes()) {
                if (applied == stereotype) {
                    return true;
                }
                EObject converted = lookup(applied);
                if (converted != null && converted.eClass() == eClass) {
                    getDiagnosticChain().add(new BasicDiagnostic(
                            Diagnostic.INFO, "net.astah.importer.asta",
                            AstaImporter.DIAG_CODE_1011,
                            MessageFormat.format(AstahToEmfMessages.Diagnostic_duplicate_attributes,
                                    describeOwner(element), describeOwner(stereotype), "Stereotype"),
                            new Object[] { element, stereotype, "Stereotype" }));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Built-in stereotypes are filtered out per element; non-model objects use the base list.
     */
    @Override
    protected List<?> getStereotypesToApply(Object obj) {
        if (obj instanceof UModelElement) {
            UModelElement element = (UModelElement) obj;
            return ((List<?>) element.getStereotypes()).stream()
                    .filter(stereotype -> !isBuiltinStereotype(element, (UStereotype) stereotype))
                    .collect(Collectors.toList());
        }
        return super.getStereotypesToApply(obj);
    }

    /**
     * After the base step, action states convert their pins at once. Classifiers queue their
     * namespace elements for packaging, and interfaces also queue their behaviors. Comments wait
     * for an ownedComment list and events for a package. An interaction's collaboration is
     * recorded with no target, and operations queue their behaviors. Tagged values of every model
     * element are then registered.
     */
    @Override
    protected void afterConversion(Object obj, EObject converted) {
        super.afterConversion(obj, converted);
        if (obj instanceof UActionState) {
            getSupplierObjectFlows((UActionState) obj).forEach(this::convert);
        } else if (obj instanceof UClassifier) {
            for (UModelElement element : getNamespaceElements((UClassifier) obj)) {
                addPendingContainment(UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, element);
            }
            if (converted instanceof Interface) {
                for (UModelElement element : getBehaviorsAndInteractions((UClassifier) obj)) {
                    addPendingContainment(UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, element);
                }
            }
        } else if (obj instanceof UComment) {
            addPendingContainment(UMLPackage.Literals.ELEMENT__OWNED_COMMENT, obj);
        } else if (obj instanceof UEvent) {
            addPendingContainment(UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, obj);
        } else if (obj instanceof UInteraction) {
            UCollaboration context = ((UInteraction) obj).getContext();
            if (context != null) {
                storeEntry(context, null);
            }
        } else if (obj instanceof UOperation) {
            for (UModelElement element : getOperationBehaviors((UOperation) obj)) {
                addPendingContainment(UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, element);
            }
        }
        if (obj instanceof UModelElement) {
            for (UTaggedValue value : (List<UTaggedValue>) (List<?>) ((UModelElement) obj).getTaggedValue()) {
                convertTaggedValue(value);
            }
        }
    }

    /**
     * Stereotypes without an EClass are handed to the merger, and the profile is applied, before
     * the base class finishes.
     */
    @Override
    protected void finishConversion() {
        collectUnresolvedStereotypes();
        super.finishConversion();
    }

    /**
     * A stereotype application is placed next to the first extended element that converted to an
     * Element, using the UML2 stereotype application helper.
     */
    @Override
    protected boolean addToContainer(Object obj, EObject converted) {
        if (obj instanceof UStereotype) {
            for (Object element : ((UStereotype) obj).getExtendedElements()) {
                EObject base = lookup(element);
                if (base instanceof Element) {
                    return UMLUtil.StereotypeApplicationHelper.INSTANCE
                            .addToContainmentList((Element) base, converted);
                }
            }
        }
        return super.addToContainer(obj, converted);
    }

    /**
     * @return the applicable stereotype of the converted element matching the name
     * of the {@code stereotype}, preferring an exact match when several are applicable.
     */
    protected Stereotype findApplicableStereotype(UModelElement element, UStereotype stereotype) {
        // Exact-case matching is tried only when more than one stereotype is applicable, and a
        // case-insensitive pass follows. Example: with Entity and entity applicable and a source
        // named entity, entity is picked. With only Entity applicable, a source named entity still
        // matches it.
        EObject converted = lookup(element);
        if (converted instanceof Element) {
            List<Stereotype> applicableStereotypes = ((Element) converted).getApplicableStereotypes();
            if (applicableStereotypes.size() > 1) {
                for (Stereotype candidate : applicableStereotypes) {
                    if (matchesStereotype(stereotype, candidate, true)) {
                        return candidate;
                    }
                }
            }
            for (Stereotype candidate : applicableStereotypes) {
                if (matchesStereotype(stereotype, candidate, false)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * A null name on either side never matches.
     */
    protected boolean matchesStereotype(UStereotype stereotype, Stereotype candidate, boolean caseSensitive) {
        String name = stereotype.getNameString();
        String candidateName = candidate.getName();
        if (name != null && candidateName != null
                && (caseSensitive ? name.equals(candidateName) : name.equalsIgnoreCase(candidateName))) {
            return true;
        }
        return false;
    }

    /**
     * Stereotypes whose EClass cannot be found are passed to the merger, and the profile is then
     * applied to the model.
     */
    protected void collectUnresolvedStereotypes() {
        for (Object obj : getConversionMap().keySet()) {
            if (obj instanceof UStereotype && findEClass(obj) == null) {
                tagHelper.resolveStereotype((UStereotype) obj);
            }
        }
        tagHelper.applyProfileToModel();
    }

    /**
     * Only tagged values that isVisibleTag accepts are registered with the merger.
     */
    protected void convertTaggedValue(UTaggedValue value) {
        if (isVisibleTag(value)) {
            tagHelper.registerTaggedValue(value);
        }
    }
}
