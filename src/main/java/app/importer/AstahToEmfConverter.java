/*
 * Converts an Astah UML model into Eclipse UML2 elements inside an EMF resource, and adds a
 * WARNING diagnostic for each feature it cannot carry over. convertElement picks a convert method
 * by Astah type. Each of those calls getOrCreate with the Astah object as key, a target EClass and
 * a lambda whose map, copy or fill method fills the new element, often with a checking Predicate
 * that reports warnings. Fill methods reach related elements through resolve and convertElement,
 * so converting one element pulls in its owners, types, ends and constraints. primitiveTypeCache
 * and eventsToAttach are shared state, and finish places the deferred events into packages once
 * all conversions have run.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.IJomtPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationClass;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UComponent;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.Core.UStructuralFeature;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;
import JP.co.esm.caddies.uml.util.IExObservable;

import com.google.common.base.Objects;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLUtil;
import JP.co.esm.caddies.jomt.jmodel.IPartPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UBehavioralFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.URelationship;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.esm.caddies.uml.java.JUParameter;
import com.google.common.collect.Iterables;
import java.util.ArrayList;
import java.util.Collection;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AttributeOwner;
import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Usage;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityParameterNode;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UObjectFlowState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UPartition;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.USubactivityState;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UDurationConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UTimeConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UGuard;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.Foundation.Core.UElement;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import net.astah.model.extension.ModelExtensions;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Vertex;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UClassifierInState;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtend;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtensionPoint;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElementOwnership;
import JP.co.esm.caddies.uml.Foundation.Core.UInterface;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import net.astah.jmodel.UMLDiagram;
import net.astah.model.extension.ExtensionFactory;
import net.astah.model.extension.Preferences;
import org.eclipse.uml2.uml.ClassifierTemplateParameter;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.ObjectNodeOrderingKind;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.OperationOwner;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.UseCase;
import JP.co.esm.caddies.jomt.jmodel.INotePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAttributeLink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULinkEnd;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStubState;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifierTemplateParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;
import JP.co.esm.caddies.uml.Foundation.Core.UParameterableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateBinding;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateParameterSubstition;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateSignature;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateableElement;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.java.JUPrimitive;
import com.google.common.base.Strings;
import java.util.Iterator;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Expression;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.RedefinableTemplateSignature;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationEndRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UGate;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionUse;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UStateInvariant;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UArgument;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UComponentInstance;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UNodeInstance;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UEvent;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UFinalState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UConnector;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectorEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UNode;
import java.util.Arrays;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.ConnectableElement;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import com.google.common.collect.Sets;
import java.util.Collections;
import java.util.HashSet;
import net.astah.jmodel.UMLCommunicationDiagram;
import net.astah.jmodel.UMLInteractionDiagram;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.OpaqueBehavior;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.TransitionKind;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLFactory;
import JP.co.esm.caddies.jomt.jmodel.IPortPresentation;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import net.astah.jmodel.PartPresentation;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.DestructionOccurrenceSpecification;
import org.eclipse.uml2.uml.DurationConstraint;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.MessageEnd;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.TimeConstraint;

/**
 * The diagnostics chain, the resource and the converted map used throughout are inherited, not
 * declared here. copyNamedElement, copyClassifierContents and copyPackageContents are the shared
 * first steps that the specific fill methods call. Every warning except the one in mapActor uses
 * the id "<N/A>" and code 12345, so only the message text tells warnings apart.
 */
@Deprecated
public class AstahToEmfConverter extends ModelElementConverter<EModelElement> {

    /**
     * A map to cache primitive types. It is used to control unique instances in a resource.
     */
    private final Map<String, PrimitiveType> primitiveTypeCache = new HashMap<String, PrimitiveType>();

    /** Events of the triggers of transitions that no diagram shows, by transition, placed by {@link #finish()}. */
    private final Map<Transition, Event> eventsToAttach = new LinkedHashMap<>();

    /**
     * Fills an Interface from a classifier that carries the interface stereotype. After the
     * classifier contents it reports isActive, which is not carried over. It then places the
     * interface's own behaviors, and the behaviors whose represented classifier it is. They go
     * into the nearest enclosing unstereotyped class, unless the interface's namespace is an
     * actor; otherwise they go into a package.
     */
    protected void mapInterface(Interface itf, UClassifier source) {
        copyClassifierContents(itf, source);
        if (source.isActive()) {
            // The warning carries the active flag itself as its data. Conversion goes on, and
            // nothing sets the flag on the Interface.
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_interface_active_property_warning, source.getFullName()),
                    new Object[] { source.isActive() });
            diagnostics.add(diagnostic);
        }

        // ownedBehavior
        List astahBehaviors = source.getBehavior();
        if (astahBehaviors != null) {
            for (EModelElement emfBehavior : convertAll(astahBehaviors)) {
                // The search starts at the interface itself. When the interface is reached from
                // convertClassifier, it has the interface stereotype, which isUnstereotypedClass
                // rejects. So the class found is an ancestor namespace, or null at the top of the
                // chain.
                org.eclipse.uml2.uml.Class umlClass = findOwningClass(source);
                if (umlClass != null && !isActor(source.getNamespace())) {
                    umlClass.getOwnedBehaviors().add((Behavior) emfBehavior);
                } else {
                    ((Behavior) emfBehavior).setPackage(getPackage(source));
                }
            }
        }
        // representedClassifier
        Consumer<EModelElement> bindIfPossible = owned -> {
            // Both fallbacks end in the same package. getPackage on a non-package element goes
            // straight to its namespace, so getPackage(source) and
            // getPackage(source.getNamespace()) give the same result.
            if (findOwningClass(source) != null && !isActor(source.getNamespace())) {
                findOwningClass(source).getOwnedBehaviors().add((Behavior) owned);
            } else {
                getPackage(source.getNamespace()).getPackagedElements().add((PackageableElement) owned);
            }
        };
        // Behaviors that represent this interface are placed by the same rule as the owned
        // behaviors above. With no suitable class, they become packaged elements of the nearest
        // enclosing package.
        convertAll(source.getRepresentedClassifierInv()).forEach(bindIfPossible);
    }

    
    /**
     * Creates the element with the PROPERTY EClass but hands it on as a StructuralFeature.
     * mapStructuralFeature therefore works only through the structural-feature view of the new
     * Property.
     */
    protected EModelElement convertStructuralFeature(UStructuralFeature astahSource) {
        Consumer<StructuralFeature> mapContent = converted -> mapStructuralFeature(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, StructuralFeature.class, mapContent);
    }

    /**
     * Precondition: the source has a multiplicity object, because its ranges are read without a
     * null check. The order is: name, scope and visibility through mapFeature, then bounds, then
     * read-only from a FROZEN changeability, and the resolved type last.
     */
    protected void mapStructuralFeature(StructuralFeature structuralFeature, UStructuralFeature source) {
        mapFeature(structuralFeature, source);
        mapMultiplicity(structuralFeature, source.getMultiplicity().getMultiplicityRanges());
        structuralFeature.setIsReadOnly(isFrozenChangeable(source.getChangeable()));
        structuralFeature.setType((Type) resolve(source.getType()));
    }

    public Object applyClassifier(StructuralFeature f, UClassifier c) {
        return null;
    }

    /**
     * Maps the owner scope to isStatic. Only CLASSIFIER gives true. INSTANCE, any other kind and
     * null all give false, since Objects.equal compares null safely.
     */
    protected boolean isStaticScope(UScopeKind ownerScope) {
        if (Objects.equal(ownerScope, UScopeKind.CLASSIFIER)) {
            return true;
        } else if (Objects.equal(ownerScope, UScopeKind.INSTANCE)) {
            return false;
        }
        return false;
    }

    /**
     * Only FROZEN counts. NONE, any other value and null return false. The read-only and leaf
     * flags set elsewhere in this class are taken from this answer.
     */
    protected boolean isFrozenChangeable(UChangeableKind changeable) {
        if (Objects.equal(changeable, UChangeableKind.FROZEN)) {
            return true;
        } else if (Objects.equal(changeable, UChangeableKind.NONE)) {
            return false;
        }
        return false;
    }

    /**
     * Unlike isFrozenChangeable, this leaves isLeaf untouched for any value other than FROZEN or
     * NONE, null included, so a flag set earlier survives.
     */
    protected void setLeafFromChangeable(StructuralFeature feature, UChangeableKind changeable) {
        if (Objects.equal(changeable, UChangeableKind.FROZEN)) {
            feature.setIsLeaf(true);
        }
        if (Objects.equal(changeable, UChangeableKind.NONE)) {
            feature.setIsLeaf(false);
        }
    }

    /**
     * Shared base for attributes, association ends, operations and ports. Static and visibility
     * are written only when the Astah value is present; otherwise the UML2 defaults stay. A
     * non-empty type modifier is not converted and is only reported.
     */
    protected void mapFeature(Feature f, UFeature source) {
        copyNamedElement(f, source);
        if (source.getOwnerScope() != null) {
            f.setIsStatic(isStaticScope(source.getOwnerScope()));
        }
        if (source.getVisibility() != null) {
            f.setVisibility(toVisibilityKind(source.getVisibility()));
        }
        if (StringUtils.isNotEmpty(source.getTypeModifier())) {
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_type_modifier_warning, source.getTypeModifier()), new Object[] { source });
            diagnostics.add(diagnostic);
        }
    }

    /**
     * Null, or any kind outside the four listed, gives null. Callers pass the result straight to
     * setVisibility.
     */
    protected VisibilityKind toVisibilityKind(UVisibilityKind visibilityKind) {
        if (Objects.equal(visibilityKind, UVisibilityKind.PACKAGE)) {
            return VisibilityKind.PACKAGE_LITERAL;
        } else if (Objects.equal(visibilityKind, UVisibilityKind.PRIVATE)) {
            return VisibilityKind.PRIVATE_LITERAL;
        } else if (Objects.equal(visibilityKind, UVisibilityKind.PROTECTED)) {
            return VisibilityKind.PROTECTED_LITERAL;
        } else if (Objects.equal(visibilityKind, UVisibilityKind.PUBLIC)) {
            return VisibilityKind.PUBLIC_LITERAL;
        }
        return null;
    }

    /**
     * Primitives are unified by name. The first UPrimitive named int creates a PrimitiveType
     * through getOrCreate, which is cached under "int". Any later UPrimitive with the same name
     * string, even a different object, gets that cached instance without reaching getOrCreate.
     */
    protected EModelElement getPrimitiveType(UPrimitive astahType) {
        PrimitiveType pt = primitiveTypeCache.get(astahType.getNameString());
        if (pt != null) {
            return pt;
        }
        Consumer<PrimitiveType> mapContent = converted -> mapPrimitiveType(converted, astahType);
        PrimitiveType emfType = getOrCreate(astahType, UMLPackage.Literals.PRIMITIVE_TYPE, PrimitiveType.class, mapContent);
        // The cache entry is written only after getOrCreate returns, so the filling lambda runs
        // before the name is cached.
        primitiveTypeCache.put(astahType.getNameString(), emfType);
        return emfType;
    }

    /**
     * Precondition: resource content 0 is already the root Package. copyModelContents adds it
     * before converting the model's children. Every primitive type is linked into that root,
     * wherever the primitive was declared.
     */
    protected void mapPrimitiveType(PrimitiveType pt, UPrimitive source) {
        copyClassifierContents(pt, source);
        StructureLinker.linkToNamespace((org.eclipse.uml2.uml.Package) resource.getContents().get(0), pt);
    }

    
    protected EModelElement convertAssociationClass(UAssociationClass uac) {
        Consumer<AssociationClass> mapContent = ac -> mapAssociationClass(ac, uac);
        return getOrCreate(uac, UMLPackage.Literals.ASSOCIATION_CLASS, AssociationClass.class, mapContent);
    }

    /**
     * An AssociationClass is both a class and an association. It gets the class contents first,
     * and then its member ends from convertAssociationMembers.
     */
    protected void mapAssociationClass(AssociationClass ac, UAssociationClass uac) {
        copyClassContents(ac, uac);
        convertAssociationMembers(ac, uac);
    }

    /**
     * The filter ignores its argument and only repeats isConvertibleStereotype for this
     * stereotype. The new Stereotype receives only the name.
     */
    protected EModelElement convertStereotype(UStereotype ust) {
        Consumer<Stereotype> mapContent = st -> setStereotypeName(st, ust);
        Predicate<Object> filter = s -> {
            return isConvertibleStereotype(ust);
        };
        return getOrCreate(ust, UMLPackage.Literals.STEREOTYPE, Stereotype.class, mapContent, filter);
    }

    /**
     * convertClassifier reads the interface and actor stereotypes to choose Interface or Actor, so
     * those two names are refused as Stereotype elements. An unnamed stereotype and every other
     * name count as convertible.
     */
    public boolean isConvertibleStereotype(UStereotype ust) {
        String name = ust.getNameString();
        if (name == null) {
            return true;
        }
        switch (name) {
        case "interface":
        case "actor":
            return false;
        
        default:
            return true;
        }
    }

    protected void setStereotypeName(Stereotype st, UStereotype ust) {
        st.setName(ust.getNameString());
    }

    /**
     * An actor's attributes and operations are not carried over, only reported. The warning names
     * the actor through the converted element, so copyClassifierContents must run first to give it
     * a name.
     */
    protected void mapActor(Actor actor, UClassifier astahActor) {
        copyClassifierContents(actor, astahActor);
        if (astahActor.getStructuralFeatures().size() > 0 || astahActor.getBehavioralFeatures().size() > 0) {
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 0,
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_actor_attribute_operation_warning, actor.getName()), new Object[] {});
            diagnostics.add(diagnostic);
        }
    }    
    
    protected void mapStereotypeElement(Stereotype element, UClassifier classifier) {
        copyNamedElement(element, classifier);
    }

    /**
     * Walks up the namespace chain until it meets a UPackage, and returns that package's
     * counterpart from resolve. Precondition: the chain reaches a package. A null element, or a
     * null namespace before any package, throws NullPointerException on getNamespace.
     */
    public org.eclipse.uml2.uml.Package getPackage(UModelElement element) {
        if (element instanceof UPackage) {
            return (org.eclipse.uml2.uml.Package) resolve(element);
        }
        return getPackage(element.getNamespace());
    }
    
    
    protected EModelElement convertAttribute(UAttribute astahSource) {
        Consumer<Property> mapContent = converted -> mapAttribute(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, Property.class, mapContent);
    }
    
    /**
     * checkAssociationEnd is the predicate here. It can log a warning and still return true.
     */
    protected EModelElement convertAssociationEnd(UAssociationEnd astahSource) {
        Consumer<Property> mapContent = converted -> mapAssociationEnd(converted, astahSource);
        Predicate<Object> filter = p -> {
            return checkAssociationEnd(astahSource);
        };
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, Property.class, mapContent, filter);
    }
    
    /**
     * Returns false for ends typed by a subsystem, and for ends whose first presentation sits in a
     * container whose model is a component. Suppose the opposite end is a composite aggregation
     * and this end has the jude.is_type_unknown tag outside a component. The method then warns
     * that the part owner becomes the part type, but still returns true. Precondition: the end
     * belongs to an association, since the opposite end's aggregation is read.
     */
    public boolean checkAssociationEnd(UAssociationEnd ae) {
        if (ae.getType() instanceof USubsystem) {
            return false;
        }
        if (ae.getPresentations().size() > 0) {
            IJomtPresentation p = (IJomtPresentation) ae.getPresentations().get(0);
            if (p.getContainer().getModel() instanceof UComponent) {
                return false;
            }
        }
        if (Objects.equal(getOppositeEnd(ae).getAggregation(), UAggregationKind.COMPOSITE)) {
            if (isTypeUnknown(ae) && !(ae.getOwner() instanceof UComponent)) {
                BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                        MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_set_part_owner_as_part_type_warning, ae.getName(), ae.getOwner().getName()),
                        new Object[] { ae });
                diagnostics.add(diagnostic);
            }
        }
        return true;
    }
    
    /**
     * Assumes a binary association. If the given end is connection 0, it returns connection 1; for
     * any other end it returns connection 0. Returns null when the end has no association.
     */
    public UAssociationEnd getOppositeEnd(UAssociationEnd associationEnd) {
        UAssociation astahAssoc = associationEnd.getAssociation();
        if (astahAssoc == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        List<UAssociationEnd> connections = astahAssoc.getConnections();
        if (Objects.equal(connections.get(0), associationEnd)) {
            return connections.get(1);
        }
        return connections.get(0);
    }
    
    /**
     * True only when some tagged value named jude.is_type_unknown has exactly the body "true". A
     * missing tag list, any other body such as "TRUE", or no such tag gives false.
     */
    public boolean isTypeUnknown(UModelElement ume) {
        @SuppressWarnings("unchecked")
        List<UTaggedValue> list = ume.getTaggedValue();
        if (list == null) {
            return false;
        }
        for (UTaggedValue t : list) {
            if (t.getTag().getName().equals("jude.is_type_unknown")) {
                if (t.getValue().getBody().equals("true")) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Reads the derive tag through getTaggedValueString, which returns the body of the first
     * derive tag. Only the exact body "true" makes the property derived; a missing tag list means
     * false.
     */
    public boolean isDerived(UProperty p) {
        @SuppressWarnings("unchecked")
        List<UTaggedValue> tags = p.getTaggedValue();
        if (tags == null) {
            return false;
        }
        if (Objects.equal(getTaggedValueString(p, "derive"), "true")) {
            return true;
        }
        return false;
    }
    
    /**
     * Copies name, type, bounds and aggregation of a plain property. Precondition: the property
     * has a multiplicity.
     */
    protected void mapProperty(Property emfAttr, UProperty astahProperty) {
        copyNamedElement(emfAttr, astahProperty);
        emfAttr.setType((Type) resolve(astahProperty.getType()));
        mapMultiplicity(emfAttr, astahProperty.getMultiplicity().getMultiplicityRanges());
        AggregationSetter.setAggregation(emfAttr, toAggregationKind(astahProperty.getAggregation()));
    }
    
    /**
     * Builds on mapPropertyFeatures, then adds the derived flag and constraints. Each constraint
     * on the attribute constrains the new Property. When the attribute also plays an association
     * end, the constraint's context becomes the converted association, and isLeaf follows a FROZEN
     * changeability.
     */
    @SuppressWarnings("unchecked")
    protected void mapAttribute(Property emfAttr, UAttribute astahAttr) {
        mapPropertyFeatures(emfAttr, astahAttr);
        AggregationSetter.setAggregation(emfAttr, toAggregationKind(astahAttr.getAggregation()));
        emfAttr.setIsDerived(isDerived(astahAttr));
        for (UConstraint c : (List<UConstraint>) astahAttr.getConstraints()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(emfAttr);
            if (astahAttr.getAssociationEnd() != null) {
                con.setContext((Namespace) convertElement(astahAttr.getAssociationEnd().getAssociation()));
            }
        }
        if (astahAttr.getAssociationEnd() != null) {
            emfAttr.setIsLeaf(isFrozenChangeable(astahAttr.getChangeable()));
        }
    }

    /**
     * Unwraps the two nested body levels of an Astah expression. Both levels must be non-null.
     */
    public String getExpressionBody(UExpression e) {
        return e.getBody().getBody();
    }

    /**
     * Association ends take isStatic from the target scope, overriding the owner-scope value that
     * mapFeature set earlier. Their constraints always get the resolved association as context.
     * Qualifiers are converted and added to the end's qualifier list.
     */
    @SuppressWarnings("unchecked")
    protected void mapAssociationEnd(Property emfAttr, UAssociationEnd astahAssocEnd) {
        mapPropertyFeatures(emfAttr, astahAssocEnd);
        emfAttr.setIsLeaf(isFrozenChangeable(astahAssocEnd.getChangeable()));
        emfAttr.setIsStatic(isStaticScope(astahAssocEnd.getTargetScope()));
        emfAttr.setIsDerived(isDerived(astahAssocEnd));
        Consumer<EModelElement> setQualifier = qualifier -> emfAttr.getQualifiers().add((Property) qualifier);
        convertAll(astahAssocEnd.getQualifiers()).forEach(setQualifier);
        for (UConstraint c : (List<UConstraint>) astahAssocEnd.getConstraints()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(emfAttr);
            con.setContext((Namespace) resolve(astahAssocEnd.getAssociation()));
        }
    }

    
    /**
     * Generic property conversion, used for any UProperty that no earlier branch of convertElement
     * caught.
     */
    protected EModelElement convertProperty(UProperty astahSource) {
        Consumer<Property> mapContent = converted -> mapPropertyFeatures(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.PROPERTY, Property.class, mapContent);
    }

    /**
     * Connector ends among the converted results are attached, and results of other types are
     * ignored. Precondition: the initial value and both of its body levels are non-null, since
     * they are read unguarded. The default is set only when UMLUtil.isEmpty finds that text
     * non-empty.
     */
    protected void mapPropertyFeatures(Property property, UProperty source) {
        mapStructuralFeature(property, source);
        // connectorEnd
        Consumer<EModelElement> setConnectorEnd = connectorEnd -> {
            if (connectorEnd instanceof ConnectorEnd) {
                property.getEnds().add((ConnectorEnd) connectorEnd);
            }
        };
        convertAll(source.getConnectorEnds()).forEach(setConnectorEnd);
        // initialValue
        String initialValue = source.getInitialValue().getBody().getBody();
        if (!UMLUtil.isEmpty(initialValue)) {
            property.setDefault(getExpressionBody(source.getInitialValue()));
        }
        property.setAggregation(toAggregationKind(source.getAggregation()));
        property.setIsReadOnly(isFrozenChangeable(source.getChangeable()));
    }
    
    /**
     * An empty range list leaves the bounds as they are. Otherwise toRangeString joins all ranges
     * into one range string, and both bounds are built from that text. More than one range cannot
     * be kept and is only reported. If either bound cannot be built, both are cleared, so the
     * element never holds a single bound.
     */
    protected void mapMultiplicity(MultiplicityElement emfMultiplicityEl, List<UMultiplicityRange> multiplicityRanges) {
        if (!multiplicityRanges.isEmpty()) {
            String multiplicityString = UMultiplicityRange.toRangeString(multiplicityRanges.toArray(new UMultiplicityRange[multiplicityRanges.size()]));
            if (multiplicityRanges.size() > 1) {
                BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                        MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_multiplicity_array_warning, multiplicityString), new Object[] { multiplicityRanges });
                diagnostics.add(diagnostic);
            }
            ValueSpecification lower = ValueSpecifications.lowerBound(multiplicityString);
            ValueSpecification upper = ValueSpecifications.upperBound(multiplicityString);
            if (lower == null || upper == null) {
                emfMultiplicityEl.setLowerValue(null);
                emfMultiplicityEl.setUpperValue(null);
            } else {
                emfMultiplicityEl.setLowerValue(lower);
                emfMultiplicityEl.setUpperValue(upper);
            }
        }
    }
    
    /**
     * Astah AGGREGATE becomes UML2 SHARED. Null, or any other value, gives null, which fillPort
     * replaces with COMPOSITE.
     */
    protected AggregationKind toAggregationKind(UAggregationKind astahAggregationKind) {
        if (Objects.equal(astahAggregationKind, UAggregationKind.NONE)) {
            return AggregationKind.NONE_LITERAL;
        } else if (Objects.equal(astahAggregationKind, UAggregationKind.COMPOSITE)) {
            return AggregationKind.COMPOSITE_LITERAL;
        } else if (Objects.equal(astahAggregationKind, UAggregationKind.AGGREGATE)) {
            return AggregationKind.SHARED_LITERAL;
        }
        return null;
    }
    
    protected EModelElement createOperation(UOperation astahSource) {
        Consumer<Operation> mapContent = converted -> mapOperation(converted, astahSource);
        return getOrCreate(astahSource, UMLPackage.Literals.OPERATION, Operation.class, mapContent);
    }
    
    protected EModelElement convertParameter(UParameter parameter) {
        Consumer<Parameter> mapContent = converted -> mapParameter(converted, parameter);
        return getOrCreate(parameter, UMLPackage.Literals.PARAMETER, Parameter.class, mapContent);
    }

    /**
     * Fills an operation in this order: name and owned parameters, concurrency, leaf and abstract
     * flags, return type, body condition, pre- and postconditions, then methods. The return type
     * comes from the parameter whose direction is RETURN. With several such parameters the last
     * one wins; with none, the type stays unset.
     */
    @SuppressWarnings("unchecked")
    protected void mapOperation(Operation operation, UOperation astahOperation) {
        convertBehavioralFeature(operation, astahOperation);

        // concurrency
        operation.setConcurrency(convertCallConcurrency(astahOperation.getConcurrency()));
        // isLeaf
        operation.setIsLeaf(astahOperation.isLeaf());
        // isAbstract
        operation.setIsAbstract(astahOperation.isAbstract());

        // type from the return parameter
        Consumer<EModelElement> bindIfReturn = param -> {
            // The direction was set in mapParameter, which runs when convertBehavioralFeature
            // converts the parameters above.
            if (ParameterDirectionKind.RETURN_LITERAL.equals(((Parameter) param).getDirection())) {
                operation.setType(((Parameter) param).getType());
            }
        };
        convertAll(astahOperation.getParameters()).forEach(bindIfReturn);

        // bodyCondition
        if (astahOperation.getBodyCondition() != null) {
            // The body condition is linked as a constrained element and also set as the
            // operation's bodyCondition. Pre- and postconditions below are linked the same way and
            // added to their lists.
            Constraint emfBodyCondition = (Constraint) resolve(astahOperation.getBodyCondition());
            ConstraintLinker.linkConstrainedElement(emfBodyCondition, operation);
            operation.setBodyCondition(emfBodyCondition);
        }
        // preconditions and postconditions
        for (UConstraint c : (List<UConstraint>) astahOperation.getPreConditions()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(operation);
            ConstraintLinker.linkConstrainedElement(con, operation);
            operation.getPreconditions().add(con);
        }
        for (UConstraint c : (List<UConstraint>) astahOperation.getPostConditions()) {
            Constraint con = (Constraint) resolve(c);
            con.getConstrainedElements().add(operation);
            ConstraintLinker.linkConstrainedElement(con, operation);
            operation.getPostconditions().add(con);
        }
        // method
        final EModelElement emfOwner = resolve(astahOperation.getOwner());
        Consumer<EModelElement> putInContext = method -> {
            operation.getMethods().add((Behavior) method);
            if (emfOwner instanceof BehavioredClassifier) {
                ((BehavioredClassifier) emfOwner).getOwnedBehaviors().add((Behavior) method);
            } else if (emfOwner instanceof org.eclipse.uml2.uml.Package) {
                ((Behavior) method).setPackage((org.eclipse.uml2.uml.Package) emfOwner);
            }
        };
        convertAll(astahOperation.getRepresentedOperationInv()).forEach(putInContext);
        List representedOperationInv = astahOperation.getRepresentedOperationInv();
        final org.eclipse.uml2.uml.Class ownerClass = findOwningClass(astahOperation.getOwner());
        // For the same represented behaviors, the nearest unstereotyped enclosing class owns them,
        // unless the owner's namespace is an actor. Otherwise they become packaged elements of the
        // owner's package.
        Consumer<EModelElement> addBehavior = owned -> {
            if (ownerClass != null && !isActor(astahOperation.getOwner().getNamespace())) {
                ownerClass.getOwnedBehaviors().add((Behavior) owned);
            } else {
                getPackage(astahOperation.getOwner()).getPackagedElements().add((PackageableElement) owned);
            }
        };
        convertAll(representedOperationInv).forEach(addBehavior);
        List behaviors = astahOperation.getBehavior();
        // Owned Astah behaviors are placed by the kind of owner. A BehavioredClassifier owns them.
        // An Interface hands them to the nearest enclosing class or its package. A Package holds
        // them as packaged elements. Owners of any other kind leave them unplaced.
        for (EModelElement behavior : convertAll(behaviors)) {
            if (emfOwner instanceof BehavioredClassifier) {
                ((BehavioredClassifier) emfOwner).getOwnedBehaviors().add((Behavior) behavior);
            } else if (emfOwner instanceof Interface) {
                if (ownerClass != null && !isActor(astahOperation.getOwner().getNamespace())) {
                    ownerClass.getOwnedBehaviors().add((Behavior) behavior);
                } else {
                    getPackage(astahOperation.getOwner()).getPackagedElements().add((Behavior) behavior);
                }
            } else if (emfOwner instanceof org.eclipse.uml2.uml.Package) {
                ((org.eclipse.uml2.uml.Package) emfOwner).getPackagedElements().add((Behavior) behavior);
            }
        }
        // behaviors become methods of the operation
        if (behaviors != null) {
            // The same behaviors are also registered as methods of the operation.
            Consumer<EModelElement> setMethod = method -> operation.getMethods().add((Behavior) method);
            convertAll(behaviors).forEach(setMethod);
        }
    }

	/**
	 * Returns the counterpart of the nearest element, starting with astahElement itself, that
	 * resolves to a UML2 Class and has no stereotype. resolve is called at each level. Null comes
	 * back when the namespace chain ends without such a class.
	 */
	public org.eclipse.uml2.uml.Class findOwningClass(UModelElement astahElement){
		  // walks up the namespaces to the first class without a stereotype
		  if (isUnstereotypedClass(astahElement)) return (org.eclipse.uml2.uml.Class) resolve(astahElement);
	      if(astahElement.getNamespace() != null){
	    	  return findOwningClass(astahElement.getNamespace());
	      }
	      return null;
	  }
	
	/**
	 * @param astahElement the element to consider
	 * @return true if the element is a class without any stereotype, false otherwise. 
	 */
	private boolean isUnstereotypedClass(UModelElement astahElement) {
		// Any stereotype at all disqualifies the element. A class with a stereotype other than
		// interface or actor still converts to a Class in convertClassifier, but it is passed over
		// here.
		boolean hasStereotype = astahElement.getStereotypes().size() != 0;
		return !hasStereotype && resolve(astahElement) instanceof org.eclipse.uml2.uml.Class;
	}
	
	/**
	 * Null, or an unknown kind, gives null.
	 */
	protected CallConcurrencyKind convertCallConcurrency(UCallConcurrencyKind concurrency) {
		if (Objects.equal(concurrency, UCallConcurrencyKind.CONCURRENT))
        	return CallConcurrencyKind.CONCURRENT_LITERAL;
        else if (Objects.equal(concurrency, UCallConcurrencyKind.GUARDED))
            return CallConcurrencyKind.GUARDED_LITERAL;
        else if (Objects.equal(concurrency, UCallConcurrencyKind.SEQUENTIAL))		
		    return CallConcurrencyKind.SEQUENTIAL_LITERAL;
        return null;
    }
	
	/**
	 * The converted parameters become owned parameters in Astah order, after the shared feature
	 * fields.
	 */
	protected void convertBehavioralFeature(BehavioralFeature umlFeature, UBehavioralFeature astahFeature) {
        mapFeature(umlFeature, astahFeature);

        
        convertAll(astahFeature.getParameters())
        	.forEach(parameter -> umlFeature.getOwnedParameters().add((Parameter) parameter));
    }
	
	/**
	 * Only a JUParameter has its multiplicity read; other parameters keep their bounds unset. A
	 * non-empty type modifier is reported, not converted.
	 */
	protected void mapParameter(Parameter umlParameter, UParameter astahParameter) {
        copyNamedElement(umlParameter, astahParameter);
        umlParameter.setType((Type) resolve(astahParameter.getType()));
        umlParameter.setDirection(convertParameterDirection(astahParameter.getKind()));
        
        if (astahParameter instanceof JUParameter) {
            mapMultiplicity(umlParameter, ((JUParameter) astahParameter).getMultiplicity().getMultiplicityRanges());
        }

        if (StringUtils.isNotEmpty(astahParameter.getTypeModifier())) {
        	String message = MessageFormat.format(
	        		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_type_modifier_warning,
	        		astahParameter.getTypeModifier());
	        BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
	        		Diagnostic.WARNING, "<N/A>", 12345,
	        		message, new Object[] { astahParameter });
	        diagnostics.add(conversionDiagnostic);       
        }        
    }
	
	/**
	 * Maps IN, INOUT, OUT and RETURN one to one. Null, or anything else, gives null.
	 */
	protected ParameterDirectionKind convertParameterDirection(UParameterDirectionKind direction) {
		if (Objects.equal(direction, UParameterDirectionKind.IN))
        	return ParameterDirectionKind.IN_LITERAL;
        else if (Objects.equal(direction, UParameterDirectionKind.INOUT))
            return ParameterDirectionKind.INOUT_LITERAL;
        else if (Objects.equal(direction, UParameterDirectionKind.OUT))
            return ParameterDirectionKind.OUT_LITERAL;
        else if (Objects.equal(direction, UParameterDirectionKind.RETURN))
            return ParameterDirectionKind.RETURN_LITERAL;
        return null;
    }
	/**
	 * isValidAssociation is the predicate passed to getOrCreate for this association.
	 */
	protected EModelElement convertAssociation(UAssociation element) {
    	Consumer<Association> fillAssociatrion = association -> convertAssociationMembers(association, element);
    	Predicate<Object> canAssociationConvert = o -> isValidAssociation(element);
    	return getOrCreate(element, UMLPackage.Literals.ASSOCIATION, Association.class, fillAssociatrion, canAssociationConvert);
    }
	
	/**
	 * Precondition: at least two connections; only the first two are read. An end typed by a
	 * subsystem gets a warning naming both end types, and the check fails. An end drawn as a part
	 * presentation with no converted counterpart fails the check without a warning.
	 */
	public boolean isValidAssociation(UAssociation astahAssociation){
		UAssociationEnd astahConnection1 = (UAssociationEnd) astahAssociation.getConnections().get(0);
		UAssociationEnd astahConnection2 = (UAssociationEnd) astahAssociation.getConnections().get(1);
		if(astahConnection1.getType() instanceof USubsystem || astahConnection2.getType() instanceof USubsystem){
		    	String message = MessageFormat.format(
		        		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_association_between_packages_warning,
		        		astahConnection1.getType().getName().getName(), astahConnection2.getType().getName().getName());
		        UClassifier astahConnectionType = astahConnection1.getType();
				BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
		        		Diagnostic.WARNING, "<N/A>", 12345,
		        		message, new Object[] { astahConnectionType });
		        diagnostics.add(conversionDiagnostic);     
			return false;
		}
		else if(isPartPresentationEnd(astahConnection1) || isPartPresentationEnd(astahConnection2)){
			return false;
		}
		return true;
	}
	
	/**
	 * True only when the end has a presentation, the first one is a part presentation, and resolve
	 * gives nothing for the end.
	 */
	public boolean isPartPresentationEnd(UAssociationEnd end){
		return end.getPresentations().size() > 0
			&& end.getPresentations().get(0) instanceof IPartPresentation
			&& resolve(end) == null;
	}
	
	/**
	 * Both ends are converted first and added in reverse order: connection 1, then connection 0.
	 * For a binary association, the ends are then placed by navigability through
	 * addAssociationEnd; memberEnds is cleared first when connectors refer to the association. In
	 * both branches connection 1's property comes first, so memberEnds 0 receives connection 0's
	 * aggregation. With Astah ends A then B, B's property gets A's aggregation and A's property
	 * gets B's.
	 */
	protected void convertAssociationMembers(Association umlAssociation, UAssociation astahAssociation) {
		 convertNamedRelationship(umlAssociation, astahAssociation);

		 Property convConnection2 = (Property) convertElement(astahAssociation.getConnections().get(1));
		 umlAssociation.getMemberEnds().add(convConnection2);
		 Property convConnection1 = (Property) convertElement(astahAssociation.getConnections().get(0));
		 umlAssociation.getMemberEnds().add(convConnection1);
		 
		 if (astahAssociation.getConnections().size() == 2) {
	         UAssociationEnd astahConnection1 = (UAssociationEnd) astahAssociation.getConnections().get(0);
	         UAssociationEnd astahConnection2 = (UAssociationEnd) astahAssociation.getConnections().get(1);

	         if (astahAssociation.getConnectorInv().size() > 0) {
	        	 umlAssociation.getMemberEnds().clear();
	        	 addAssociationEnd(umlAssociation, astahConnection2, astahConnection1);
	        	 addAssociationEnd(umlAssociation, astahConnection1, astahConnection2);
	         } else {
        		 addAssociationEnd(umlAssociation, astahConnection2, astahConnection1);
        		 addAssociationEnd(umlAssociation, astahConnection1, astahConnection2);
	         }
	         umlAssociation.getMemberEnds().get(0).setAggregation(toAggregationKind(astahConnection1.getAggregation()));
	         umlAssociation.getMemberEnds().get(1).setAggregation(toAggregationKind(astahConnection2.getAggregation()));
            
             UClassifier type = ((UProperty) astahConnection1).getType();
             if( type != null ){
            	 // The association is linked into the namespace of the type of connection 0. This
            	 // step is skipped when that end has no type.
            	 StructureLinker.linkAssociation(resolve(type.getNamespace()), umlAssociation); 
             }
	     }
    }
	

	/**
	 * A is the end being placed and B the opposite one. If A is navigable and B's type can own
	 * attributes, A's property becomes an owned attribute of that type and a member end. A
	 * navigable end whose opposite type cannot own attributes becomes a navigable owned end of the
	 * association. A non-navigable end is owned by the association. Returns whether the target
	 * list changed.
	 */
	protected boolean addAssociationEnd(Association umlAssociation, UAssociationEnd astahConnectionA, UAssociationEnd astahConnectionB) {
		boolean added = false;
        Property umlProperty = (Property) convertElement(astahConnectionA);
        Type associatedType = (Type) convertElement(astahConnectionB.getType());
        String sourceNavigable = astahConnectionA.getNavigableType();
        String targetNavigable = astahConnectionB.getNavigableType();
        
        if (isNavigable(sourceNavigable, targetNavigable)) {
            if (associatedType instanceof AttributeOwner) {
            	((AttributeOwner) associatedType).getOwnedAttributes().add(umlProperty);
                added = umlAssociation.getMemberEnds().add(umlProperty);
            } else {
                added = umlAssociation.getNavigableOwnedEnds().add(umlProperty);
            }
        } else {
      	  added = umlAssociation.getOwnedEnds().add(umlProperty);
        }
		 
		return added;
	}

	/**
	 * Decides from the end's own setting, and looks at the opposite end only when its own is
	 * unspecified. For example, "unspecified navigable" facing "navigable" gives false. Facing
	 * "non navigable" or "unspecified navigable" it gives true. Unknown or null strings give
	 * false.
	 */
	protected boolean isNavigable(String sourceNavi, String targetNavi) {
	    if ("navigable".equals(sourceNavi))  {
	        return true;
	    }
	    else if ("non navigable".equals(sourceNavi)) { 
	        return false;
	    }
	    else if ("unspecified navigable".equals(sourceNavi)) {
	        if ("navigable".equals(targetNavi)) { 
	            return false;
	        }
	        else if ("non navigable".equals(targetNavi) || "unspecified navigable".equals(targetNavi)) {
	            return true;
	        }
	    }
	    return false;
	}
	
	/**
	 * Relationships get only the named-element information here; the caller fills the ends.
	 */
	protected void convertNamedRelationship(NamedElement umlDependency, URelationship astahRelationship) {
        copyNamedElement(umlDependency, astahRelationship);
    }
    

    /**
     * Dependencies tagged hiddenDependency are rebuilt between other converted relationships by
     * convertDependencyEnds, gated by hasMappedSupplier. All other dependencies link their
     * converted clients and suppliers, gated by hasClientAndSupplier.
     */
    protected EModelElement convertDependency(UDependency element) {
    	if(isHiddenDependency(element)){
    		return getOrCreate(element, UMLPackage.Literals.DEPENDENCY, Dependency.class, dependency -> convertDependencyEnds(dependency, element), umlDepedency -> hasMappedSupplier(element));
        }
        return getOrCreate(element, UMLPackage.Literals.DEPENDENCY, Dependency.class, dependency -> fillDependencyEnds(dependency, element), umlDepedency -> hasClientAndSupplier(element));
    }
    
    /**
     * Needs both lists non-empty, and the first client and first supplier must resolve to
     * elements. Further entries are not checked.
     */
    public boolean hasClientAndSupplier(UDependency element){
    	List client = element.getClient();
    	List supplier = element.getSupplier();
    	boolean hasDependencies = client.size() != 0 && supplier.size() != 0;
        if(!hasDependencies){
      	  return false;
        }
        
        return (resolve(client.get(0)) != null) 
          && (resolve(supplier.get(0)) != null);
    }
    
    /**
     * True only when the first client's other supplier dependencies include at least one converted
     * Usage and at least one converted InterfaceRealization.
     */
    public boolean hasMappedSupplier(UDependency astahElement){
  	  ArrayList usages = new ArrayList<>();
  	  ArrayList interfaceRealizations = new ArrayList<>();
  	  collectDependencyRelations(astahElement, usages, interfaceRealizations);
  	  if(usages.size() == 0 || interfaceRealizations.isEmpty()){
  		  return false;
  	  }
  	  return true;
    }
    
    /**
     * The hidden dependency connects relationships, not classifiers. The collected interface
     * realizations become its clients and the usages its suppliers. It is then added to the
     * package above the dependency, and the method returns whether that add changed the package.
     */
    protected boolean convertDependencyEnds(Dependency convertedElement, UDependency element) {
    	
    	ArrayList usages = new ArrayList<>();
    	ArrayList interfaceRealizations = new ArrayList<>();
    	collectDependencyRelations(element, usages, interfaceRealizations);
    	
    	convertedElement.getClients().addAll(interfaceRealizations);
    	convertedElement.getSuppliers().addAll(usages);
        return getPackage(element).getPackagedElements().add(convertedElement);
    }
    
    // only picks up relations that have already been converted
	public void collectDependencyRelations(UDependency element, Collection<Usage> usages, Collection<InterfaceRealization> interfaceRealizations) {
		// Scans the dependencies in which the first client is the supplier, skipping the hidden
		// dependency itself. Precondition: at least one client.
		List<?> supplierDependencies = ((UModelElement) element.getClient().get(0)).getSupplierDependencys();
		for(UModelElement dependency : (List<UModelElement>) supplierDependencies){
			if(Objects.equal(dependency, element)){continue;}
			EModelElement dependencyElement = resolve(dependency);
			if(dependencyElement instanceof Usage){
				usages.add((Usage) dependencyElement);
			}else if(dependencyElement instanceof InterfaceRealization){
				interfaceRealizations.add((InterfaceRealization) dependencyElement);
			}
		}
	}
	
	/**
	 * Determines whether the given dependency is a hidden one.
	 * This information is stored as a tagged value.
	 * 
	 * @param astahDependency the dependency to examine
	 * @return true if the dependency carries the hidden dependency tagged value, false otherwise.
	 */
	public boolean isHiddenDependency(UDependency astahDependency){
          List taggedValues = astahDependency.getTaggedValue();
          if(taggedValues == null){return false;}
          
          // Only the tag's presence counts; its value is never read.
          for(UTaggedValue taggedValue : (List<UTaggedValue>)taggedValues){
        	  if(taggedValue.getTag().getName().equals("hiddenDependency")){
        		  return true;
        	  }
          }
          return false;
      }
    
    /**
     * Suppliers are added before clients, each in Astah order. A converted result that is not a
     * NamedElement fails the cast.
     */
    protected void fillDependencyEnds(Dependency umlDependency, UDependency astahElement) {
    	convertNamedRelationship(umlDependency, astahElement);

    	
    	convertAll(astahElement.getSupplier())
    		.forEach(supplier -> umlDependency.getSuppliers().add((NamedElement) supplier));
        
        convertAll(astahElement.getClient())
    		.forEach(client -> umlDependency.getClients().add((NamedElement) client));
        
    }
    
    /**
     * Delegates to mapElement, which does nothing in this class and returns null.
     */
    protected Object convertRelationship(Relationship umlRelationship, URelationship astahRelationship) {
        return mapElement(umlRelationship, astahRelationship);    
    }
    
    /**
     * isValidGeneralization is the predicate. When it fails, the reason is already in the
     * diagnostics.
     */
    protected EModelElement convertGeneralization(UGeneralization elem) {
        return getOrCreate(elem, UMLPackage.Literals.GENERALIZATION, Generalization.class, targetElement -> fillGeneralization(targetElement, elem), umlRelationship -> isValidGeneralization(elem));			
		
    }
    
    /**
     * A generalization passes only when at least one side is a classifier, neither side is a
     * subsystem, and the two sides agree on being interfaces and on being actors. For example, an
     * interface-stereotyped supertype with an unstereotyped subtype fails with the interface
     * warning, and an actor with a non-actor fails with the actor warning. Any subsystem, or no
     * classifier on either side, fails with the subsystem warning.
     */
    public boolean isValidGeneralization(UGeneralization elem){
       	UGeneralizableElement supertype = elem.getSupertype();
       	UGeneralizableElement subtype = elem.getSubtype();
      	if((supertype instanceof UClassifier || subtype instanceof UClassifier)
  			&& !(supertype instanceof USubsystem || subtype instanceof USubsystem)){
	  			if(isInterface(supertype) && !isInterface(subtype) || isInterface(subtype)
	  					&& !isInterface(supertype)){
			          	String message = MessageFormat.format(
			            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_between_interface_and_non_interface_warning,
			            		supertype.getName().getName(), subtype.getName().getName());
			            Object name = elem.getName().getName();
						BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
			            		Diagnostic.WARNING, "<N/A>"
	,
			            		12345
		,
			            		message, new Object[] { name });
			            diagnostics.add(conversionDiagnostic);     
	  					return false;
	  			}
	  			else if(isActor(supertype) && !isActor(subtype) || isActor(subtype)
		    					&& !isActor(supertype)){
			          	String message = MessageFormat.format(
			            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_between_actor_and_non_actor_warning,
			            		supertype.getName().getName(), subtype.getName().getName());
			            Object name = elem.getName().getName();
						BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
			            		Diagnostic.WARNING, "<N/A>"
	,
			            		12345
		,
			            		message, new Object[] { name });
			            diagnostics.add(conversionDiagnostic); 
	    					return false;
	  			}
	    	  return true;
      	}else{
      		String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_between_subsystems_warning,
            		supertype.getName().getName(), subtype.getName().getName());
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { supertype });
            diagnostics.add(conversionDiagnostic); 
      	}
		return false;
      }

    
    /**
     * A UML2 Generalization is not a named element, so a non-empty Astah name is reported and
     * dropped. Precondition: the name object and its string are non-null.
     */
    protected void fillGeneralization(Generalization umlRelationship, UGeneralization element) {
    
    	convertRelationship(umlRelationship, element);
        umlRelationship.setGeneral((Classifier) resolve(element.getSupertype()));
        umlRelationship.setSpecific((Classifier) resolve(element.getSubtype()));
        
        if(!element.getName().getName().equals("")){
			String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_generalization_name_warning,
            		element.getName().getName());
            Object name = element.getName().getName();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { name });
            diagnostics.add(conversionDiagnostic); 
        }
    }

    /**
     * Guards against a null element, such as a missing supertype, before the inherited check.
     */
    @Override
	public boolean hasStereotype(UModelElement element, String stereotype) {
		if(element == null){return false;}
		return super.hasStereotype(element, stereotype);
	}

	private boolean isInterface(UModelElement astahFrom) {
		return hasStereotype(astahFrom, "interface");
	}
	private boolean isPackage(UModelElement astahFrom) {
		return astahFrom instanceof UPackage;
	}
    
    /**
     * The first stereotype named use or realize decides the mapping. use gives a Usage filled by
     * fillUsage; realize gives an InterfaceRealization. Unnamed stereotypes are skipped. A usage
     * with neither name gets a plain Usage whose ends come from fillDependencyEnds. Every path
     * runs isValidUsage, directly or through isValidRealization.
     */
    protected EModelElement convertUsage(UUsage element) {
		List<UStereotype> stereotypes = element.getStereotypes();
    	for(UStereotype stereotype : stereotypes){
    		String stereotypeName = stereotype.getNameString();
    		if(stereotypeName == null){continue;}
    		switch(stereotypeName){
    		case "use":
    			return getOrCreate(element, UMLPackage.Literals.USAGE, Usage.class, usage -> fillUsage(usage, element), usage -> isValidUsage(element));
    		case "realize":
    			return convertRealization(element);
    		}
    	}
    	return getOrCreate(element, UMLPackage.Literals.USAGE, Usage.class, usage -> fillDependencyEnds(usage, element), usage -> isValidUsage(element));
	}
    
    /**
     * Precondition: at least one client and one supplier; only the first of each is read. A
     * property client that is not a port always fails, with a warning when its owner is not a
     * component. A port client passes only once it has been converted; an unconverted port is
     * reported unless the usage is drawn on a Component Diagram. Any other client passes only when
     * both ends have converted counterparts.
     */
    public boolean isValidUsage(UUsage astahUsage){
    	Object client = astahUsage.getClient().get(0);
    	Object supplier = astahUsage.getSupplier().get(0);
    	
    	EModelElement convClient = resolve(client);
    	EModelElement convSupplier = resolve(supplier);
    	
    	if(client instanceof UProperty){
	  		if(client instanceof UPort){
			    if(convClient == null){
			    	// unconverted ports shown on a component diagram are skipped without a warning
			    	boolean onComponentDiagram = astahUsage.getPresentations().size() > 0
			    			&& "Component Diagram".equals(((UPresentation) astahUsage.getPresentations().get(0)).getDiagram().getDiagramType());
			    	if(!onComponentDiagram){
			    		Object port = astahUsage.getClient().get(0);
				  		String message = MessageFormat.format(
			            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_required_provided_interface_not_connected_to_port_warning,
			            		astahUsage.getName(), ((UPort)port).getName());
			            List clients = astahUsage.getClient();
						BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
			            		Diagnostic.WARNING, "<N/A>"
			,
			            		12345
				,
			            		message, new Object[] { clients });
			            diagnostics.add(conversionDiagnostic); 
			    	}
			    	return false;
			    }
			    return true;
	  		}
	  		if(!(((UProperty)client).getOwner() instanceof UComponent)){
	  			String message = MessageFormat.format(
	            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_required_provided_interface_not_connected_to_part_warning,
	            		astahUsage.getName(), ((UProperty) client).getName());
	            List clients = astahUsage.getClient();
				BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
	            		Diagnostic.WARNING, "<N/A>"
		,
	            		12345
			,
	            		message, new Object[] { clients });
	            diagnostics.add(conversionDiagnostic); 
	  		}
	  		return false;
	  	}
	  	
	  	if(client instanceof UComponent && convClient == null){
	  		return false;
	  	}
	  	if(supplier instanceof UComponent && convSupplier == null){
	  		return false;
	  	}
		return convClient != null && convSupplier != null;
	}
    
    /**
     * A port client is replaced by the port's type, which assignPortType sets. The usage is then
     * stored in the package of the port's owner, or, for an unowned port, in the package of the
     * type of the part it sits on. Other clients stay as they are, and the usage goes to the
     * client's package. Constraints on the usage take the root package at resource content 0 as
     * context.
     */
    protected void fillUsage(Usage umlUsage, UUsage astahElement) {
        convertNamedRelationship(umlUsage, astahElement);        
        Object client = astahElement.getClient().get(0);
        Object supplier = astahElement.getSupplier().get(0);
        NamedElement supplierElement = (NamedElement) resolve(supplier);
        NamedElement clientElement = (NamedElement) resolve(client);
            
        org.eclipse.uml2.uml.Package packageElement = getPackage((UModelElement) client);
        if(clientElement instanceof Port){ 
            assignPortType((UPort) client, (Port) clientElement);
            umlUsage.getClients().add(((Port) clientElement).getType());
          
            if(((UPort)client).getOwner() == null){
            	packageElement = getPackage(findPartType((UPort)client));
            }else{
            	packageElement = getPackage(((UPort)client).getOwner());
            }
        }else{
        	umlUsage.getClients().add(clientElement);
        }
        
        packageElement.getPackagedElements().add(umlUsage);
        umlUsage.getSuppliers().add(supplierElement);
        
        
        org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) resource.getContents().get(0);
        
        java.util.List<UConstraint> constraints = astahElement.getConstraints();
        for (UConstraint elem : constraints) {
           Constraint conv = (Constraint) resolve(elem);
           conv.getConstrainedElements().add(umlUsage);
           conv.setContext(owningPackage);
        }
    }
	
	/**
	 * Returns an InterfaceRealization rather than a Usage, with isValidRealization as its
	 * predicate.
	 */
	public InterfaceRealization convertRealization(UUsage element) {
		return getOrCreate(element, UMLPackage.Literals.INTERFACE_REALIZATION, InterfaceRealization.class, iface -> fillInterfaceRealization(iface, element), iface -> isValidRealization(element));
	}

	/**
	 * Empty client or supplier lists fail without a warning, as does a usage that fails
	 * isValidUsage. An interface or package client is reported and fails. After that the supplier
	 * must carry the interface stereotype; otherwise the realization is reported and fails.
	 */
	public boolean isValidRealization(UUsage element){
    	if(Iterables.isEmpty(element.getClient())  || Iterables.isEmpty(element.getSupplier())){
    			return false;
    	}
    	if(!isValidUsage(element)){
    			return false;
    	}
    	UModelElement client = (UModelElement) element.getClient().get(0);
    	UModelElement supplier = (UModelElement) element.getSupplier().get(0);
    	if(isInterface(client) || isPackage(client)){
    		String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_interface_implemented_realization_warning,
            		client.getName());
            List clients = element.getClient();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { clients });
            diagnostics.add(conversionDiagnostic); 
        	  return false;
    	}
    	if(isInterface(supplier)){
    		return true;
    	}else{
    		String message = MessageFormat.format(
            		AstahToEmfMessages.AstahToEMFConverter_cannot_convert_interface_implemented_realization_if_suppiler_is_not_interface_warning,
            		client.getName(), supplier.getName());
            List suppliers = element.getSupplier();
			BasicDiagnostic conversionDiagnostic = new BasicDiagnostic(
            		Diagnostic.WARNING, "<N/A>"
	,
            		12345
		,
            		message, new Object[] { suppliers });
            diagnostics.add(conversionDiagnostic); 
    	}
    	return false;
    }
	
	
	
	/**
	 * The resource receives the converted elements. The models map and the diagnostic chain go to
	 * the base class unchanged.
	 */
	public AstahToEmfConverter(Resource umlResource, Map<String, IExObservable> models, DiagnosticChain diagnostics) {
		super(umlResource, models, diagnostics);
	}
		
	/**
	 * Fallback for non-null inputs that match no branch of convertElement. It returns null here,
	 * so such inputs produce no element.
	 */
	protected EModelElement convertObject(Object input) {
		return null;
	}
	
	/**
	 * Hook that the copy and fill methods call first. In this class it does nothing and returns
	 * null.
	 */
	protected Object mapElement(Element eModel, UElement uModel) {
		return null;
	}
	
	/**
	 * Common first step for named elements. It sets the name and stores a non-empty definition
	 * through ModelExtensions. It then links constraints, converts the element's dependencies,
	 * takes visibility from the owning namespace, and applies hyperlinks and aliases. The root
	 * model always gets the fixed name no_title.
	 */
	protected void copyNamedElement(NamedElement eModel, UModelElement uModel) {
		mapElement(eModel, uModel);
		
		// the root model gets a fixed name
        if (uModel instanceof UModel && ((UModel) uModel).isRoot()) {
            eModel.setName("no_title");
        } else if (shouldSetName(eModel, uModel)) {
        	eModel.setName(uModel.getNameString());
        }
		
		if (uModel.getDefinition().getBody() != null && !uModel.getDefinition().getBody().isEmpty()) {
			ModelExtensions.setDefinition(eModel, uModel.getDefinition().getBody());
		}
		
		// Plain constraints are attached here. Each constrains the element, and for elements that
		// are not namespaces themselves, the owning namespace becomes the context. Interaction,
		// time and duration constraints are only resolved; their context is set elsewhere, for
		// example in fillTimeConstraint.
		for(UConstraint uConstraint : (List<UConstraint>) uModel.getConstraints()) {
			if(!isPlainConstraint(uConstraint)) {
				resolve(uConstraint);
			
			} else {
				Constraint eConstraint = (Constraint) resolve(uConstraint);
				eConstraint.getConstrainedElements().add(eModel);
				ConstraintLinker.linkConstrainedElement(eConstraint, eModel);
				
				if (!(eModel instanceof Namespace)) {
					if(uModel.getNamespaceOwnership() != null) {
						Namespace namespace = (Namespace) resolve(uModel.getNamespaceOwnership().getNamespace());
						eConstraint.setContext(namespace);
					}
				}
			}
		}
		
		List<UDependency> supplierDeps = uModel.getSupplierDependencys();
		List<UDependency> clientDeps = uModel.getClientDependencys();
		
		// Both lists are converted only for their side effects; the returned elements are not used
		// here.
		convertAll(supplierDeps);
		convertAll(clientDeps);
		
		// Visibility comes from the ownership link, not from the element. toVisibilityKind gives
		// null for an unknown or missing kind.
		if(uModel.getNamespaceOwnership() != null ) {
			eModel.setVisibility(toVisibilityKind(uModel.getNamespaceOwnership().getVisibility()));
		}
				
		applyHyperlinks(eModel, uModel);
		applyAliases(eModel, UMLPackage.Literals.NAMED_ELEMENT__NAME, uModel);
	}
	
	/**
	 * Names come from here unless another method sets them. Plain constraints and interaction
	 * constraints get theirs in copyConstraint, and guards in mapConstraint, both through
	 * ConstraintLinker.applyName. Action states converted to OpaqueAction are left unnamed here;
	 * copyOpaqueAction stores their name as the action's body instead. Empty names are never
	 * copied.
	 */
	private boolean shouldSetName(NamedElement eModel, UModelElement uModel) {
		if (!isPlainConstraint(uModel)
		        && !"".equals(uModel.getNameString())
		        && !(uModel instanceof UInteractionConstraint)
		        && !(uModel instanceof UGuard)) {
		    if (!(uModel instanceof UAction) && !(eModel instanceof OpaqueAction)) {
		        return true;
		    }
		}
		return false;
	}	
	
	/**
	 * Any constraint except interaction, time and duration constraints.
	 */
	private boolean isPlainConstraint(UModelElement uModel) {
		return uModel instanceof UConstraint &&
				! (uModel instanceof UInteractionConstraint) &&
				! (uModel instanceof UTimeConstraint) &&
				! (uModel instanceof UDurationConstraint);
	}

	protected EModelElement convertConstraint(final UConstraint uConstraint) {
		return getOrCreate(uConstraint,
				UMLPackage.Literals.CONSTRAINT,
				Constraint.class,
				(constraint) -> copyConstraint(constraint, uConstraint));
	}
	
	private boolean isNotInteractionConstraint(UModelElement uModel) {
		return ! (uModel instanceof UInteractionConstraint);
	}
	
	/**
	 * Interaction constraints get no constrained elements here; all other constraints get their
	 * converted constrained elements. The name is applied last through ConstraintLinker, because
	 * shouldSetName skips plain and interaction constraints.
	 */
	public void copyConstraint(Constraint eConstraint, UConstraint uConstraint) {
		copyNamedElement(eConstraint, uConstraint);
	
		if (isNotInteractionConstraint(uConstraint)) {
			Consumer action = element -> eConstraint.getConstrainedElements().add((Element) element);
			convertAll(uConstraint.getConstrainedElements())
				.forEach(action);
				
		}		
		ConstraintLinker.applyName(eConstraint, uConstraint.getName().body);
	}

	protected EModelElement convertStateMachine(final UStateMachine uStateMachine) {
		return getOrCreate(uStateMachine,
				UMLPackage.Literals.STATE_MACHINE,
				StateMachine.class,
				(stateMachine) -> copyStateMachine(stateMachine, uStateMachine));
	}

	/**
	 * The top composite state has no container, so it converts to a region, which is added to the
	 * machine. The diagram is resolved as well. Submachine states that refer to this machine are
	 * added to its submachine states.
	 */
	public void copyStateMachine(StateMachine eStateMachine, UStateMachine uStateMachine) {

		copyNamedElement(eStateMachine, uStateMachine);
		
		Region top = (Region) resolve(uStateMachine.getTop());
		if(top != null) {
			eStateMachine.getRegions().add(top);
		}
				
		resolve(uStateMachine.getDiagram());
		
		Consumer action = element -> eStateMachine.getSubmachineStates().add((State) element);
		convertAll(uStateMachine.getSubmahinceInvs())
			.forEach(action);

	}

	protected EModelElement convertActivityGraph(final UActivityGraph uActivityGraph) {
		return getOrCreate(uActivityGraph, UMLPackage.Literals.ACTIVITY, Activity.class,
				(activity) -> copyActivityGraph(activity, uActivityGraph), 
				(unused) -> shouldConvertGraph(uActivityGraph));
	}
	
	/**
	 * The graph passes only when its diagram passes isConvertibleDiagram.
	 */
	public boolean shouldConvertGraph(UActivityGraph uActivityGraph) {
		return isConvertibleDiagram(uActivityGraph.getDiagram());
	}
	
	/**
	 * Precondition: the graph's top is a composite state. Its subvertices become nodes of the
	 * activity, while pins are left to the copy methods of their actions. Each parameter node also
	 * creates an owned parameter of the activity, with the node's name and type, and is linked to
	 * it. Transitions then become edges of the activity, and partitions are added last.
	 */
	protected void copyActivityGraph(Activity eActivity, UActivityGraph uActivityGraph) {
		copyNamedElement(eActivity, uActivityGraph);
		
		resolve(uActivityGraph.getDiagram());
				
		UState uState = (UState) uActivityGraph.getTop();
		Consumer addToActivity = element -> {
			if(element instanceof ActivityNode) {
				if(element instanceof OutputPin || element instanceof InputPin) {
					// do nothing --> because these pins will be attached to other actions						
				} else {
					((ActivityNode)element).setActivity(eActivity);
					
					if(element instanceof ActivityParameterNode) {
						ActivityParameterNode parameterNode = ((ActivityParameterNode) element);
						Parameter parameter = parameterNode.getActivity().createOwnedParameter(
								(parameterNode.getName()), parameterNode.getType());
						parameterNode.setParameter(parameter);
					}
				}
			} else if(element instanceof ActivityEdge) {
				ActivityEdge activityEdge = (ActivityEdge) element;
				activityEdge.setActivity(eActivity);
			}
		};
		convertAll(((UCompositeState)uState).getSubvertexes())
			.forEach(addToActivity);
		
		Consumer addEdge = element -> {
			if(element instanceof ActivityEdge) {
				ActivityEdge activityEdge = (ActivityEdge) element;
				activityEdge.setActivity(eActivity);
			}
		};
		convertAll(uActivityGraph.getTransitions())
			.forEach(addEdge);
		
		Consumer addPartition = element -> eActivity.getPartitions().add((ActivityPartition) element);
		convertAll(uActivityGraph.getPartitions())
			.forEach(addPartition);
		
	}

	protected EModelElement convertPartition(final UPartition uPartition) {
		return getOrCreate(uPartition, 
				UMLPackage.Literals.ACTIVITY_PARTITION, 
				ActivityPartition.class, 
				(partition) -> copyPartition(partition, uPartition));
	}

	/**
	 * Sub-partitions nest first. Every node listed in the partition is then added to it and,
	 * through addNodeToPartition, to every enclosing partition. A node in C, inside B, inside A,
	 * ends up in C, B and A.
	 */
	public void copyPartition(ActivityPartition eActivityPartition, UPartition uPartition) {		
		copyNamedElement(eActivityPartition, uPartition);
		
		Consumer actionSub = element -> eActivityPartition.getSubpartitions().add((ActivityPartition) element);
		convertAll(uPartition.getSubGroup())
			.forEach(actionSub);

		Consumer action = element -> {			
			if(element instanceof ActivityNode) {
				((ActivityNode) element).getInPartitions().add(eActivityPartition);
				addNodeToPartition((ActivityNode)element, uPartition);
			}
		};
		convertAll(uPartition.getContents())
			.forEach(action);
	}
	
	/**
	 * The recursion stops at a partition with no super partition.
	 */
	public Object addNodeToPartition(ActivityNode eActivityNode, UPartition uPartition) {
		ActivityPartition ePartition = (ActivityPartition) resolve(uPartition);
		eActivityNode.getInPartitions().add(ePartition);

		UPartition uSuperPartition = uPartition.getSuperPartition();
		Object ret = null;
		
		if(uSuperPartition != null) {
			ret = addNodeToPartition(eActivityNode, uSuperPartition);
		}

		return ret;
	}

	/**
	 * A composite state with no container, such as a machine's top, also becomes a Region. Only
	 * the Region path calls copyNamedElement itself; the State path gets its name through mapState
	 * and mapStateVertex.
	 */
	protected EModelElement convertCompositeState(final UCompositeState uCompositeState) {
		UCompositeState uContainerState = uCompositeState.getContainer();
		NamedElement eCompositeElement;
		
		// a state inside a non-orthogonal state stays a state, any other becomes a region
		if (uContainerState != null && !uContainerState.isOrthogonal()) {
			eCompositeElement = getOrCreate(uCompositeState,
					UMLPackage.Literals.STATE, 
					State.class, 
					(state) -> fillStateElement(state, uCompositeState));
		} else {
			eCompositeElement = getOrCreate(uCompositeState,
					UMLPackage.Literals.REGION, 
					Region.class, 
					(region) -> { copyNamedElement(region, uCompositeState); fillStateElement(region, uCompositeState); });
		}
		
		return eCompositeElement;
	}
	
	/**
	 * The state's subvertices are converted and put straight into the region.
	 */
	protected void copyRegion(Region region, UCompositeState state) {
		Consumer action = subvertex -> region.getSubvertices().add(((Vertex) subvertex));
		convertAll(state.getSubvertexes())
        	.forEach(action);
	}

	/**
	 * Entry and exit points are taken first. Children of an orthogonal state arrive as Regions and
	 * are added as regions. In a non-orthogonal state, mapStateVertex usually places a vertex in
	 * region 0 already. A vertex not found there gets a region of its own, named by the
	 * uml.region.label text plus the current region count. With no regions the suffix is 0; with
	 * one it is 1.
	 */
	protected void copyCompositeState(State eCompositeState, UCompositeState uCompositeState) {
		mapState(eCompositeState, uCompositeState);
		
		for(EModelElement ret : convertAll(uCompositeState.getSubvertexes())) 
		{
			
		    // entry and exit points become connection points of the state
	        if (ret instanceof Pseudostate
	                && (PseudostateKind.ENTRY_POINT_LITERAL.equals(((Pseudostate) ret).getKind())
	                        || PseudostateKind.EXIT_POINT_LITERAL.equals(((Pseudostate) ret).getKind()))) {
	            eCompositeState.getConnectionPoints().add((Pseudostate) ret);
	            continue;
	        } 
			if(uCompositeState.isOrthogonal()) {
				eCompositeState.getRegions().add((Region)ret);
				
			} else {
				
				if(eCompositeState.getRegions().size() <= 0 || 
						! eCompositeState.getRegions().get(0).getSubvertices().contains((Vertex) ret)) {
						
					String region = LabelResources.getBundle().getString("uml.region.label");
					Region newRegion = eCompositeState.createRegion(String.format("%s%d", region, eCompositeState.getRegions().size()));
					newRegion.getSubvertices().add(((Vertex) ret));
				}
			}
		}
	}
	
	/**
	 * The first stereotype picks the node kind. flow_final_node, signal receipt and
	 * accept_time_event, and signal sending each map to their own type. Any other stereotype, or
	 * none, gives an OpaqueAction. Precondition: that first stereotype has a name, since equals is
	 * called on it.
	 */
	protected EModelElement convertActionState(final UActionState uActionState) {
		if(uActionState.getStereotypes().size() != 0) {
			UStereotype stereoType = (UStereotype) uActionState.getStereotypes().get(0);
			String stereoTypeName = stereoType.getNameString();
			
			if(stereoTypeName.equals("flow_final_node")) {
				return getOrCreate(uActionState, 
						UMLPackage.Literals.FLOW_FINAL_NODE, 
						FlowFinalNode.class, 
						(flowFinalNode) -> copyFlowFinalNode(flowFinalNode, uActionState));
				
			} else if(stereoTypeName.equals("signal receipt") || 
					stereoTypeName.equals("accept_time_event") ) {				
				return getOrCreate(uActionState, 
						UMLPackage.Literals.ACCEPT_EVENT_ACTION, 
						AcceptEventAction.class, 
						(acceptEvent) -> copyAcceptEventAction(acceptEvent, uActionState));
				
			} else if(stereoTypeName.equals("signal sending")) {
				return getOrCreate(uActionState, 
						UMLPackage.Literals.SEND_SIGNAL_ACTION, 
						SendSignalAction.class, 
						(sendSignal) -> copySendSignalAction(sendSignal, uActionState));
			}
		}
		
		return getOrCreate(uActionState, 
				UMLPackage.Literals.OPAQUE_ACTION, 
				OpaqueAction.class, 
				(opaqueAction) -> copyOpaqueAction(opaqueAction, uActionState),
				(unused) -> reportActionStateWarnings(uActionState));
	}
	
	/**
	 * Returns true for every action state. Its only job is to report internal connectors and
	 * process boxes.
	 */
	public boolean reportActionStateWarnings(UActionState uActionState) {
		if(uActionState.getStereotypes().size() != 0) {
			UStereotype stereoType = (UStereotype) uActionState.getStereotypes().get(0);
			String stereoTypeName = stereoType.getNameString();
			
			if(stereoTypeName.equals("internal_connector")) {
				String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_activity_diagram_connector_warning, uActionState.getName());
				UName name = uActionState.getName();
				BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
				diagnostics.add(diagnostic);
				
			} else if(stereoTypeName.equals("process")) {
				String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_process_warning, uActionState.getName());
				UName name = uActionState.getName();
				BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
				diagnostics.add(diagnostic);
			}
		}
		
		return true;
	}

	protected EModelElement convertSubactivityState(final USubactivityState uSubactivityState) {
		return getOrCreate(uSubactivityState,
				UMLPackage.Literals.CALL_BEHAVIOR_ACTION,
				CallBehaviorAction.class,
				(callBehavior) -> copyCallBehaviorAction(callBehavior, uSubactivityState),
				(unused) -> shouldConvertSubactivity(uSubactivityState));
	}
	
	/**
	 * Subactivity states tagged jude.dfd.kind.processbox fail the check; all others pass.
	 */
	public boolean shouldConvertSubactivity(USubactivityState uSubactivityState) {
		if (hasTaggedValue(uSubactivityState, "jude.dfd.kind.processbox")) {
		    return false;
		} else {
		    return true;
		}
	}

	/**
	 * Pins linked through client dependencies are resolved but not attached, since a FlowFinalNode
	 * has no pin lists.
	 */
	protected void copyFlowFinalNode(FlowFinalNode eFlowFinalNode, UActionState uActionState) {
		copyNamedElement(eFlowFinalNode, uActionState);
		
		Consumer action = dep -> resolve(((UDependency) dep).getSupplier().get(0));
		uActionState.getClientDependencys()
			.forEach(action);
	}
	
	/**
	 * The Astah name becomes the body of the action, not its name. Pins reach an action through
	 * its client dependencies. The first supplier of each dependency, once resolved, becomes an
	 * output or input value according to its type; other suppliers are ignored.
	 */
	protected void copyOpaqueAction(OpaqueAction eOpqueAction, UActionState uActionState) {
		copyNamedElement(eOpqueAction, uActionState);
		eOpqueAction.getBodies().add(uActionState.getNameString());
						
		List<UDependency> clientDependencies = uActionState.getClientDependencys();
		for(UDependency uDependency : clientDependencies) {
			EModelElement pin = resolve(uDependency.getSupplier().get(0));
			if(pin instanceof OutputPin) {
				eOpqueAction.getOutputValues().add((OutputPin)pin);
			}
			
			if(pin instanceof InputPin) {
				eOpqueAction.getInputValues().add((InputPin)pin);
			}
		}
	}
	
	/**
	 * Only output pins are kept, as results of the accept-event action.
	 */
	protected void copyAcceptEventAction(AcceptEventAction eAcceptEventAction, UActionState uActionState) {
		copyNamedElement(eAcceptEventAction, uActionState);
						
		List<UDependency> clientDependencies = uActionState.getClientDependencys();
		for(UDependency uDependency : clientDependencies) {
			EModelElement pin = resolve(uDependency.getSupplier().get(0));
			if(pin instanceof OutputPin) {
				eAcceptEventAction.getResults().add((OutputPin)pin);
			}
		}
	}
	
	/**
	 * Only input pins are kept, as arguments of the send-signal action.
	 */
	protected void copySendSignalAction(SendSignalAction eSendSignalAction, UActionState uActionState) {
		copyNamedElement(eSendSignalAction, uActionState);
						
		List<UDependency> clientDependencies = uActionState.getClientDependencys();
		for(UDependency uDependency : clientDependencies) {
			EModelElement pin = resolve(uDependency.getSupplier().get(0));
			if(pin instanceof InputPin) {
				eSendSignalAction.getArguments().add((InputPin)pin);
			}
		}
	}
	
	/**
	 * Output pins become results and input pins become arguments. The called behavior is the
	 * Activity converted from the submachine.
	 */
	protected void copyCallBehaviorAction(CallBehaviorAction eCallBehaviorAction, USubactivityState uSubactivityState) {
		copyNamedElement(eCallBehaviorAction, uSubactivityState);
		
		List<UDependency> clientDependencies = uSubactivityState.getClientDependencys();
		for(UDependency uDependency : clientDependencies) {
			EModelElement pin = resolve(uDependency.getSupplier().get(0));
			if(pin instanceof OutputPin) {
				eCallBehaviorAction.getResults().add((OutputPin)pin);
			}
			
			if(pin instanceof InputPin) {
				eCallBehaviorAction.getArguments().add((InputPin)pin);
			}
		}
				
		eCallBehaviorAction.setBehavior((Activity) resolve(uSubactivityState.getSubmachine()));
	}
	
	/**
	 * Matches the tag's body field exactly and returns the first match, or null. Precondition: the
	 * tag list is non-null.
	 */
	public UTaggedValue findTaggedValue(UModelElement uModel, String nameTaggedValue) {
		List<UTaggedValue> taggedValues = uModel.getTaggedValue();
		for(UTaggedValue taggedValue : taggedValues) {
			if(taggedValue.getTag().body.equals(nameTaggedValue)) {
				return taggedValue;
			}
		}
		
		return null;
	}
	
	/**
	 * Precondition: at least one supplier dependency. Returns the counterpart of the first client
	 * of the first such dependency, or null when that client is null.
	 */
	public EModelElement getFlowSourceElement(UObjectFlowState uObjectFlowState) {
		Object uModel = ((UDependency) uObjectFlowState.getSupplierDependencys().get(0)).getClient().get(0);
		if(uModel == null) {
			return null;
		} else {
			return resolve(uModel);
		}
	}
	
	/**
	 * The output-pin tag is checked first, so a node tagged both ways becomes an OutputPin. Both
	 * pin kinds are gated by hasValidPinConnections. Untagged nodes become central buffer nodes
	 * without any check.
	 */
	protected EModelElement convertObjectFlowState(final UObjectFlowState uObjectFlowState) {
		if(uObjectFlowState.getTaggedValue().size() != 0 && findTaggedValue(uObjectFlowState, "jude.uml.outputpin") != null) {
			return getOrCreate(uObjectFlowState, 
					UMLPackage.Literals.OUTPUT_PIN, 
					OutputPin.class, 
					(outputPin) -> convertOutputPin(outputPin, uObjectFlowState),
					(unused) -> hasValidPinConnections(uObjectFlowState));
			
		} else if(uObjectFlowState.getTaggedValue().size() != 0  && findTaggedValue(uObjectFlowState, "jude.uml.inputpin") != null) {
			return getOrCreate(uObjectFlowState, 
					UMLPackage.Literals.INPUT_PIN, 
					InputPin.class, 
					(inputPin) -> convertInputPin(inputPin, uObjectFlowState),
					(unused) -> hasValidPinConnections(uObjectFlowState));
			
		} else {			
			return getOrCreate(uObjectFlowState, 
					UMLPackage.Literals.CENTRAL_BUFFER_NODE, 
					CentralBufferNode.class,
					(centralBuffer) -> convertCentralBufferNode(centralBuffer, uObjectFlowState));
		}
	}
	
	/**
	 * Checks each element attached to the pin through a dependency. An attached element with no
	 * counterpart fails, with a warning when its first stereotype is internal_connector or
	 * process. A flow final node cannot take pins, a send-signal action cannot take an output pin,
	 * and an accept-event action cannot take an input pin; each of these is reported and fails.
	 * With no dependencies, or only acceptable attachments, the pin passes.
	 */
	public boolean hasValidPinConnections(UObjectFlowState uObjectFlowState) {
		List<UDependency> attachedDeps = uObjectFlowState.getSupplierDependencys();
		
		for(UDependency uDependency : attachedDeps) {
			UModelElement uAttachedModel = (UModelElement) uDependency.getClient().get(0);
			EModelElement attachedElement = resolve(uAttachedModel);
			
			if(attachedElement == null) {
				if(uAttachedModel.getStereotypes().size() != 0) {
					UStereotype stereoType = (UStereotype) uAttachedModel.getStereotypes().get(0);
					String stereoTypeName = stereoType.getNameString();
					
					if(stereoTypeName.equals("internal_connector")) {
						String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_connector_pin_warning, uObjectFlowState.getName());
						UName name = uObjectFlowState.getName();
						BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
						diagnostics.add(diagnostic);
						
						return false;
						
					} else if(stereoTypeName.equals("process")) {
						String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_process_pin_warning, uObjectFlowState.getName());
						UName name = uObjectFlowState.getName();
						BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
						diagnostics.add(diagnostic);
						
						return false;
					}
				}
				return false;
				
			} else {
				if(attachedElement instanceof FlowFinalNode && 
						(findTaggedValue(uObjectFlowState, "jude.uml.outputpin") != null || 
						findTaggedValue(uObjectFlowState, "jude.uml.inputpin") != null)) {
					
					String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_flowfinalnode_pin_warning, uObjectFlowState.getName(), uAttachedModel.getName());
					String name = ((FlowFinalNode)attachedElement).getName();
					BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
					diagnostics.add(diagnostic);
					
					return false;
					
				} else if(attachedElement instanceof SendSignalAction &&
						findTaggedValue(uObjectFlowState, "jude.uml.outputpin") != null) {
					
					String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_sendsignal_action_output_pin_warning, uObjectFlowState.getName(), uAttachedModel.getName());
					String name = ((SendSignalAction)attachedElement).getName();
					BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
					diagnostics.add(diagnostic);
					
					return false;
					
				} else if(attachedElement instanceof AcceptEventAction &&
						findTaggedValue(uObjectFlowState, "jude.uml.inputpin") != null) {
					
					String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_acceptevent_action_input_pin_warning, uObjectFlowState.getName(), uAttachedModel.getName());
					String name = ((AcceptEventAction)attachedElement).getName();
					BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
					diagnostics.add(diagnostic);
					
					return false;
				}
			}
		}
		
		return true;
	}

	protected EModelElement convertActivityParameterNode(UActivityParameterNode uActivityParameterNode) {
		return getOrCreate(uActivityParameterNode,
				UMLPackage.Literals.ACTIVITY_PARAMETER_NODE,
				ActivityParameterNode.class,
				(activityParameterNode) -> copyActivityParameterNode(activityParameterNode, uActivityParameterNode));
	}

    /*==================================
      Object Nodes
     ==================================*/
    protected void convertObjectNode(ObjectNode emfNode, UObjectFlowState objectFlowState) {
        // Precondition: the node's type is a UClassifierInState. The node takes that wrapper's
        // classifier as its type, and any listed states are reported because they are not kept.
        copyNamedElement(emfNode, objectFlowState);
        UClassifierInState classifierInState = (UClassifierInState) objectFlowState.getType();
        Type type = (Type) resolve(classifierInState.getType());
        emfNode.setType(type);
        // states of an object node cannot be converted, so warn the user
        if (classifierInState.getInStates() != null && classifierInState.getInStates().size() > 0) {
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_state_of_object_node_warning
                    , objectFlowState.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { objectFlowState.getName() });
            diagnostics.add(bd);
        }
        // Ordering
        UTaggedValue taggedvalue = findTaggedValue(objectFlowState, "jude.uml.objectnode.ordering");
        // Ordering is set only when the tag exists; unknown ordering text passes null.
        if (taggedvalue != null) {
            emfNode.setOrdering(toOrderingKind(taggedvalue));
        }

        // Upperbound
        taggedvalue = findTaggedValue(objectFlowState, "jude.uml.objectnode.upperbound");
        if (taggedvalue != null) {
            // The upper bound is an opaque expression whose single body is the tag's raw text.
            emfNode.createUpperBound(null, null, UMLPackage.eINSTANCE.getOpaqueExpression());
            ((OpaqueExpression) emfNode.getUpperBound()).getBodies().add(taggedvalue.getValue().getBody());
        }

        // Every object node becomes a control type. A node whose control tag is missing or "false"
        // is reported, because the flag it gets differs from its Astah setting.
        emfNode.setIsControlType(true);
        taggedvalue = findTaggedValue(objectFlowState, "jude.uml.objectnode.control");
        if (taggedvalue == null || taggedvalue.getValue().getBody().equals("false")) {
            String msg = MessageFormat
                    .format(AstahToEmfMessages.AstahToEMFConverter_set_control_type_for_all_Object_Flow_State_warning,
                            objectFlowState.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { objectFlowState.getName() });
            diagnostics.add(bd);
        }

        // warning message if some unconvertable features exist
        UTaggedValue effect = findTaggedValue(objectFlowState, "jude.uml.objectnode.effect");
        UTaggedValue exception = findTaggedValue(objectFlowState, "jude.uml.objectnode.exception");
        UTaggedValue stream = findTaggedValue(objectFlowState, "jude.uml.objectnode.stream");
        // Effect, exception and stream tags are only detected, and all three are reported in one
        // shared warning.
        if (effect != null || exception != null || stream != null) {
            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_activityparameternode_exception_stream_effect_warning,
                    objectFlowState.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { objectFlowState.getName() });
            diagnostics.add(bd);
        }
    }

    protected void copyActivityParameterNode(ActivityParameterNode emfNode, UActivityParameterNode astahNode) {
        convertObjectNode(emfNode, astahNode);
    }

    protected void convertOutputPin(OutputPin emfPin, UObjectFlowState astahPin) {
        convertObjectNode(emfPin, astahPin);
        // Pins are made non-unique, unlike the other object nodes.
        emfPin.setIsUnique(false);
    }

    protected void convertInputPin(InputPin emfPin, UObjectFlowState astahPin) {
        convertObjectNode(emfPin, astahPin);
        emfPin.setIsUnique(false);
    }

    protected void convertCentralBufferNode(CentralBufferNode emfNode, UObjectFlowState astahNode) {
        convertObjectNode(emfNode, astahNode);
    }

    /**
     * Matches the four spellings exactly, case included. Null or any other text gives null.
     */
    protected ObjectNodeOrderingKind toOrderingKind(UTaggedValue astahTag) {
        String body = astahTag.getValue().getBody();
        if (body == null) {
            return null;
        }

        switch (body) {
        case "FIFO":
            return ObjectNodeOrderingKind.FIFO_LITERAL;
        case "LIFO":
            return ObjectNodeOrderingKind.LIFO_LITERAL;
        case "ordered":
            return ObjectNodeOrderingKind.ORDERED_LITERAL;
        case "unordered":
            return ObjectNodeOrderingKind.UNORDERED_LITERAL;
        }
        return null;
    }

    protected EModelElement convertPackage(UPackage upackage) {
        Consumer<org.eclipse.uml2.uml.Package> copyContent =
                p -> copyPackageContents(p, upackage);
        return getOrCreate(upackage, UMLPackage.Literals.PACKAGE, org.eclipse.uml2.uml.Package.class, copyContent);
    }

    /**
     * isConvertibleModel is the predicate.
     */
    protected EModelElement convertModel(UModel umodel) {
        Consumer<Model> copyContent = m -> copyModelContents(m, umodel);
        Predicate<Object> cond = x -> isConvertibleModel(umodel);
        return getOrCreate(umodel, UMLPackage.Literals.MODEL, Model.class, copyContent, cond);
    }

    /**
     * Models tagged jude.er.model are reported and fail; all other models pass.
     */
    public boolean isConvertibleModel(UModel astahModel) {
        // erモデルか？
        if (hasTaggedValue(astahModel, "jude.er.model")) {
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_er_model_warning,
                    astahModel.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { astahModel });
            diagnostics.add(bd);
            return false;
        }
        return true;
    }

    /**
     * A subsystem maps to a plain Package, which copySubsystemContents marks with a keyword.
     */
    protected EModelElement convertSubsystem(USubsystem usubsystem) {
        Consumer<org.eclipse.uml2.uml.Package> copyContent =
                p -> copySubsystemContents(p, usubsystem);
        return getOrCreate(usubsystem, UMLPackage.Literals.PACKAGE, org.eclipse.uml2.uml.Package.class, copyContent);
    }

    /**
     * Owned elements are linked into the package in ownership order, with three exceptions.
     * Constraints are skipped, since copyNamedElement attaches them to their constrained elements.
     * Diagrams wait until all other elements are linked. InterfaceRealizations are not linked
     * here; fillInterfaceRealization passes them to ElementOwnershipUtil.setOwner with their
     * implementing classifier. Null results are dropped, and stereotypes and tagged values are
     * copied for each linked Element.
     */
    protected void copyPackageContents(org.eclipse.uml2.uml.Package emfPackage, UPackage astahPackage) {
        copyNamedElement(emfPackage, astahPackage);
        List<UDiagram> astahDiagramList = new ArrayList<>();
        // Packagedelementsを移送
        for (Object o : astahPackage.getOwnedElementOwnerships()) {
            UElementOwnership ownership = (UElementOwnership) o;
            UModelElement el = ownership.getOwnedElement();
            if (el instanceof UConstraint) {
                // コンストレイントはここでは移送しない
            } else if (el instanceof UDiagram) {
                astahDiagramList.add((UDiagram) el);
            } else {
                EModelElement emfElement = resolve(el);
                // インターフェイスの実現は除外
                if (!(emfElement instanceof InterfaceRealization) && emfElement != null) {
                    StructureLinker.linkToNamespace(emfPackage, emfElement);
                    if (emfElement instanceof Element) {
                        copyModelElementInfo(el, emfElement);
                    }
                }
            }
        }
        // diagrams are added after all other elements
        for (UDiagram el : astahDiagramList) {
            EModelElement emfElement = resolve(el);
            if (emfElement != null) {
                StructureLinker.linkToNamespace(emfPackage, emfElement);
            }
        }
        // コンテナー振る舞いの移送
        List astahBehaviors = astahPackage.getBehavior();
        if (astahBehaviors != null) {
            convertAll(astahBehaviors).forEach(emfBehavior -> emfPackage.getPackagedElements().add((Behavior) emfBehavior));
        }
    }

    protected void copyModelElementInfo(UModelElement el, EModelElement emfElement) {
        collectStereotypes((Element) emfElement, el);
        collectTaggedValues((Element) emfElement, el);
    }

    /**
     * Only the project root is added to the resource, before its children are converted. On an
     * empty resource it becomes content 0, where mapPrimitiveType and fillUsage look for it. The
     * root then gets the default profile, and a Preferences root holding a copy of the style map.
     * Nested models skip all of this.
     */
    protected void copyModelContents(Model model, UModel uModel) {
        if (uModel.getProject() == uModel) {
            resource.getContents().add(model);
            model.applyProfile(getDefaultProfile());
            // copy all global preferences of canvas element styles
            Map<String, String> cache = new HashMap<>();
            cache.putAll(uModel.getStyleMap());
            Preferences p = ExtensionFactory.eINSTANCE.createPreferences();
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                p.getValues().put(entry.getKey(), entry.getValue());
            }
            resource.getContents().add(p);
        }
        // Do the same thing as Package
        copyPackageContents(model, uModel);
    }

    protected Profile getDefaultProfile() {
        return StandardProfiles.getProfile(resource.getResourceSet());
    }

    /**
     * Operations owned by a subsystem are not converted; each one is reported by name.
     */
    protected void copySubsystemContents(org.eclipse.uml2.uml.Package emfPackage, USubsystem astahSubsystem) {
        copyPackageContents(emfPackage, astahSubsystem);
        emfPackage.addKeyword("subsystem");

        ((UClassifier) astahSubsystem).getOwnedElementOwnerships().forEach(uownership -> {
            UModelElement uelement = ((UElementOwnership) uownership).getOwnedElement();
            if (!(uelement instanceof UOperation)) {
                return;
            }
            // operations owned by a subsystem are not converted
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_package_operation_warning,
                    ((UOperation) uelement).getName().body);
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { astahSubsystem });
            diagnostics.add(bd);
        });
    }

    /**
     * Generic namespace copy: every owned element that resolves to something is linked into the
     * namespace.
     */
    protected void copyNamespaceContents(Namespace emfnamespace, UNamespace astahNamespace) {
        copyNamedElement(emfnamespace, astahNamespace);
        for (Object o : astahNamespace.getOwnedElementOwnerships()) {
            UElementOwnership ownership = (UElementOwnership) o;
            // 変換された所有要素
            EModelElement emfOElement = resolve(ownership.getOwnedElement());
            if (emfOElement != null) {
                StructureLinker.linkToNamespace(emfnamespace, emfOElement);
            }
        }
    }

    /*==================================
      Use Case
     ==================================*/

    protected EModelElement convertUseCase(UUseCase useCase) {
        Consumer<UseCase> copyContent =
                u -> copyUseCaseContents(u, useCase);
        return getOrCreate(useCase, UMLPackage.Literals.USE_CASE, UseCase.class, copyContent);
    }

    /**
     * Extension points, includes and extends are converted and added to the use case. A use case
     * description is only reported.
     */
    protected void copyUseCaseContents(UseCase emfUseCase, UUseCase astahUseCase) {
        copyClassifierContents(emfUseCase, astahUseCase);
        // copy ExtensionPoints
        convertAll(astahUseCase.getExtensionPoints()).forEach(ep -> emfUseCase.getExtensionPoints().add((ExtensionPoint) ep));
        // copy Includes
        convertAll(astahUseCase.getInclude()).forEach(include -> emfUseCase.getIncludes().add((Include) include));
        convertAll(astahUseCase.getExtend()).forEach(extend -> emfUseCase.getExtends().add((Extend) extend));
        // use case description
        if (findTaggedValue(astahUseCase, "create_description") != null) {
            String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_usecase_description_warning,
                    astahUseCase.getName());
            BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                    new Object[] { astahUseCase.getName() });
            diagnostics.add(bd);
        }
    }

    protected EModelElement convertExtensionPoint(UExtensionPoint uep) {
        Consumer<ExtensionPoint> copyContent =
                u -> copyExtensionPointContents(u, uep);
        return getOrCreate(uep, UMLPackage.Literals.EXTENSION_POINT, ExtensionPoint.class, copyContent);
    }

    protected void copyExtensionPointContents(ExtensionPoint emfEP, UExtensionPoint astahEP) {
        copyNamedElement(emfEP, astahEP);
    }

    protected EModelElement convertExtend(UExtend extend) {
        Consumer<Extend> copyContent =
                u -> copyExtendContents(u, extend);
        return getOrCreate(extend, UMLPackage.Literals.EXTEND, Extend.class, copyContent);
    }

    /**
     * Precondition: both use cases convert, since the extension's points are read. Every extension
     * point owned by the extension use case becomes an extension location.
     */
    protected void copyExtendContents(Extend emfExtend, UExtend astahExtend) {
        convertNamedRelationship(emfExtend, astahExtend);
        emfExtend.setExtendedCase((UseCase) convertElement(astahExtend.getBase()));
        emfExtend.setExtension((UseCase) convertElement(astahExtend.getExtension()));
        emfExtend.getExtension().getExtensionPoints().forEach(ep -> emfExtend.getExtensionLocations().add(ep));
    }

    protected EModelElement convertInclude(UInclude include) {
        Consumer<Include> copyContent =
                u -> copyIncludeContents(u, include);
        return getOrCreate(include, UMLPackage.Literals.INCLUDE, Include.class, copyContent);
    }

    protected void copyIncludeContents(Include emfInclude, UInclude astahInclude) {
        convertNamedRelationship(emfInclude, astahInclude);
        emfInclude.setAddition((UseCase) convertElement(astahInclude.getBase()));
        emfInclude.setIncludingCase((UseCase) convertElement(astahInclude.getAddition()));
    }

    /*==================================
      Classifiers
     ==================================*/

    protected EModelElement convertClassifier(UClassifier classifier) {
        // The first stereotype named interface or actor decides. interface gives an Interface
        // filled by mapInterface; actor gives an Actor filled by mapActor, with no check. Anything
        // else becomes a Class, checked by isClassifierConvertible.
        for (UStereotype stereo : (List<UStereotype>) classifier.getStereotypes()) {
            String stereoName = stereo.getNameString();
            if (stereoName != null) {
                switch (stereoName) {
                case "interface":
                    Consumer<Interface> interf = i -> mapInterface(i, classifier);
                    return getOrCreate(classifier, UMLPackage.Literals.INTERFACE, Interface.class, interf,
                            o -> isClassifierConvertible(classifier));
                case "actor":
                    Consumer<Actor> actor = a -> mapActor(a, classifier);
                    return getOrCreate(classifier, UMLPackage.Literals.ACTOR, Actor.class, actor);
                }
            }
        }
        Consumer<org.eclipse.uml2.uml.Class> copyContent =
                c -> copyClassContents(c, classifier);
        Predicate<Object> cond = x -> isClassifierConvertible(classifier);
        return getOrCreate(classifier, UMLPackage.Literals.CLASS, org.eclipse.uml2.uml.Class.class, copyContent, cond);
    }

    /**
     * Interfaces always pass. Classifiers tagged as a data store always fail, and are reported
     * only when collectStatePresentations finds no presentations. All other classifiers pass.
     */
    public boolean isClassifierConvertible(UClassifier classifier) {
        if (hasInterfaceStereotype(classifier)) {
            return true;
        }
        // データストアか？
        if (hasTaggedValue(classifier, "jude.dfd.kind.datastore")) {
            if (collectStatePresentations(classifier).size() == 0) {
                String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_datastore_warning,
                        classifier.getName());
                BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                        new Object[] { classifier });
                diagnostics.add(bd);
            }
            return false;
        }
        return true;
    }

    protected boolean hasInterfaceStereotype(UClassifier classifier) {
        for (UStereotype stereo : (List<UStereotype>) classifier.getStereotypes()) {
            String stereoName = stereo.getNameString();
            if (stereoName != null) {
                if (stereoName.equals("interface")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Precondition: each UClassifierInState that refers to this classifier is the type of at least
     * one object flow state. Only the first one's presentations are collected.
     */
    private List collectStatePresentations(UClassifier astahClassifier) {
        List typeInvList = astahClassifier.getTypeInv();
        List<Object> typeInvs4State = new ArrayList<>(typeInvList);

        List<Object> presentations = new ArrayList<>();
        for (Object object : typeInvs4State) {
            if (object instanceof UClassifierInState) {
                UClassifierInState typeInv = (UClassifierInState) object;
                presentations.addAll(((UObjectFlowState) typeInv.getTypeInv().get(0)).getPresentations());
            }
        }
        return presentations;
    }

    /**
     * Matches by tag name only. The tag list must be non-null.
     */
    private boolean hasTaggedValue(UModelElement uModel, String taggedValueName) {
        for (UTaggedValue tag : ((List<UTaggedValue>) uModel.getTaggedValue())) {
            if (tag.getTag().getName().equals(taggedValueName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Owned elements are linked in ownership order. Generalizations whose subtype belongs to a
     * template parameter are skipped, and elements contained by a ClassifierTemplateParameter are
     * not linked. A classifier nested in an actor is added to the package above the actor and
     * reported. After the owned elements come the abstract and leaf flags, then the template
     * parameter and signature. Last come attributes, operations and behaviors, each only when the
     * UML2 type can own them.
     */
    protected void copyClassifierContents(Classifier emfClassifier, UClassifier astahClassifier) {
        copyNamedElement(emfClassifier, astahClassifier);

        // Packagedelementsを移送
        for (Object o : astahClassifier.getOwnedElementOwnerships()) {
            UElementOwnership ownership = (UElementOwnership) o;
            UModelElement el = ownership.getOwnedElement();
            if (el instanceof UGeneralization
                    && ((UClassifier) (((UGeneralization) el).getSubtype())).getOwningParameter() != null) {
                continue;
            }
            EModelElement emfOElement = resolve(el);
            if (emfClassifier instanceof Actor && emfOElement instanceof Classifier
                    && !(emfOElement.eContainer() instanceof ClassifierTemplateParameter)) {
                // アクターは入れ子クラスを持つことができない
                getPackage(astahClassifier).getPackagedElements().add((PackageableElement) emfOElement);

                String msg = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_actor_owned_element_warning
                        , astahClassifier.getFullName());
                BasicDiagnostic bd = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg,
                        new Object[] { astahClassifier.getNamespace().getStereotype() });
                diagnostics.add(bd);
            }
            if (emfOElement != null) {
                if (!(emfOElement.eContainer() instanceof ClassifierTemplateParameter)) {
                    StructureLinker.linkToNamespace(emfClassifier, emfOElement);
                    if (emfOElement instanceof Element) {
                        copyModelElementInfo(el, emfOElement);
                    }
                }
            }
        }
        // "abstract"-isAbstract
        emfClassifier.setIsAbstract(astahClassifier.isAbstract());
        // "final"/Leaf-isFianlSpecialization
        emfClassifier.setIsFinalSpecialization(astahClassifier.isLeaf());

        // Parameter
        emfClassifier.setTemplateParameter((TemplateParameter) resolve(astahClassifier.getOwningParameter()));
        emfClassifier
                .setOwnedTemplateSignature((TemplateSignature) resolve(astahClassifier.getOwnedTemplateSignature()));

        // For an interface, the owning parameter read through UInterface overrides the one set
        // just above.
        if (astahClassifier instanceof UInterface) {
            emfClassifier
                    .setTemplateParameter((TemplateParameter) resolve(((UInterface) astahClassifier).getOwningParameter()));
        }
        // copy attributes
        if (emfClassifier instanceof AttributeOwner) {
            Consumer<EModelElement> copyAttr = a -> ((AttributeOwner) emfClassifier).getOwnedAttributes().add((Property) a);
            convertAll(astahClassifier.getStructuralFeatures()).forEach(copyAttr);
        }
        // copy Operations
        if (emfClassifier instanceof OperationOwner) {
            Consumer<EModelElement> copyOpe = o -> ((OperationOwner) emfClassifier).getOwnedOperations().add((Operation) o);
            convertAll(astahClassifier.getBehavioralFeatures()).forEach(copyOpe);
        }
        // 振る舞いの移送
        if (emfClassifier instanceof BehavioredClassifier) {
            for (EModelElement emfBehaviored : convertAll(astahClassifier.getBehavior())) {
                ((BehavioredClassifier) emfClassifier).getOwnedBehaviors().add((Behavior) emfBehaviored);
            }
            Consumer<EModelElement> addOwnedBehavior = b -> {
                ((BehavioredClassifier) emfClassifier).getOwnedBehaviors().add((Behavior) b);
            };
            convertAll(astahClassifier.getRepresentedClassifierInv()).forEach(addOwnedBehavior);
        }
    }

    /**
     * Fallback of matchClassifier for pairs it cannot nest. It does nothing and returns null.
     */
    protected Boolean skipClassifier(Classifier c, Object presentation) {
        return null;
    }

    /**
     * Adds the classifier to the diagram and returns null, not a success flag.
     */
    protected Boolean addClassifierToDiagram(Classifier c, UMLDiagram uDiagram) {
        uDiagram.addElement(c);
        return null;
    }

    protected Boolean addNestedClassifierToClass(org.eclipse.uml2.uml.Class c, Classifier n) {
        return c.getNestedClassifiers().add(n);
    }

    protected Boolean addNestedClassifierToInterface(Interface i, Classifier n) {
        return i.getNestedClassifiers().add(n);
    }

    /**
     * Ports are kept only when their conversion yields a Port; they become owned attributes of the
     * class.
     */
    protected void copyClassContents(org.eclipse.uml2.uml.Class emfClass, UClassifier astahClass) {
        copyClassifierContents(emfClass, astahClass);
        emfClass.setIsActive(astahClass.isActive());
        // copy owned ports
        for (EModelElement e : convertAll(astahClass.getOwnedPorts())) {
            if (e instanceof Port) {
                emfClass.getOwnedAttributes().add((Port) e);
            }
        }
    }

    /**
     * The contract is the first supplier's counterpart. The implementing classifier depends on the
     * first client. A behaviored classifier is used directly; a port contributes its type after
     * assignPortType; a part contributes its type. Only the classifier and part cases also add the
     * clients. Constraints then get a context: the first client's type, or the client itself, when
     * the realization has an owner, otherwise the implementing classifier.
     */
    protected void fillInterfaceRealization(InterfaceRealization realization, UUsage modelElement) {
        copyNamedElement(realization, modelElement);
        if (!modelElement.getSupplier().isEmpty()) {
            realization.setContract((Interface) resolve(modelElement.getSupplier().get(0)));
        }
        
        if (!modelElement.getClient().isEmpty()) {
            EModelElement implementingClassifier = resolve(modelElement.getClient().get(0));
                        
            if (implementingClassifier instanceof BehavioredClassifier) {
                realization.setImplementingClassifier((BehavioredClassifier) implementingClassifier);
                convertAll(modelElement.getClient()).forEach(e -> realization.getClients().add((NamedElement) e));
            } else if (implementingClassifier instanceof Port) {
                assignPortType((UPort) modelElement.getClient().get(0), (Port) implementingClassifier);
                realization.setImplementingClassifier((BehavioredClassifier) ((Port) implementingClassifier).getType());
            } else if (implementingClassifier instanceof Property) {
                realization.setImplementingClassifier((BehavioredClassifier) ((Property) implementingClassifier).getType());
                convertAll(modelElement.getClient()).forEach(e -> realization.getClients().add((NamedElement) e));
            }
        }
        if (realization.getImplementingClassifier() != null) {
            ElementOwnershipUtil.setOwner(realization.getImplementingClassifier(), realization);
        }
        
        
        
        for(UConstraint aConstraint : (List<UConstraint>) modelElement.getConstraints()) {
            if (realization.getOwner() != null) {
                Constraint umlConstraint = (Constraint) resolve(aConstraint);
                umlConstraint.getConstrainedElements().add(realization);
                
                NamedElement clientElement = realization.getClients().get(0);
                if (clientElement instanceof Port) {
                    umlConstraint.setContext((Namespace) ((Port) clientElement).getType());
                }else if (clientElement instanceof Property) {
                    umlConstraint.setContext((Namespace) ((Property) clientElement).getType());
                }
                else {
                    umlConstraint.setContext( (Namespace) clientElement );
                }
            } else if (realization.getImplementingClassifier() != null) {
                Constraint umlConstraint = (Constraint) resolve(aConstraint);
                umlConstraint.getConstrainedElements().add(realization);
                umlConstraint.setContext(realization.getImplementingClassifier() );
            }
            
        }        
    }

    protected EModelElement convertObjectInstance(UObject o) {
        return getOrCreate(o, UMLPackage.Literals.INSTANCE_SPECIFICATION, InstanceSpecification.class, spec -> fillInstanceSpecification(spec, o));
    }
    /**
     * The instance is packaged in its nearest package and takes its classifiers and slots. Link
     * ends are converted only for their side effects.
     */
    protected void fillInstanceSpecification(InstanceSpecification spec, UObject o) {
        copyNamedElement(spec, o);
        getPackage(o).getPackagedElements().add(spec);
        convertAll(o.getAllClassifiers()).forEach(e -> spec.getClassifiers().add((Classifier) e));
        convertAll(o.getAllSlots()).forEach(e -> spec.getSlots().add((Slot) e));
        convertAll(o.getAllLinkEnds()).forEach(e -> {
        });
    }

    protected EModelElement convertAttributeLink(UAttributeLink o) {
        return getOrCreate(o, UMLPackage.Literals.SLOT, Slot.class, slot -> fillSlotFromAttributeLink(slot, o));
    }
    /**
     * The slot is tied to its attribute and owning instance. A value is added only for a non-empty
     * value name, built by ValueSpecFactory.fromString. Returns whether a value was added.
     */
    protected boolean fillSlotFromAttributeLink(Slot slot, UAttributeLink link) {
        slot.setDefiningFeature((StructuralFeature) resolve(link.getAttribute()));
        slot.setOwningInstance((InstanceSpecification) resolve(link.getInstance()));
        boolean added = false;
        if (!Strings.isNullOrEmpty(link.getValue().getNameString())) {
            added = slot.getValues().add(ValueSpecFactory.fromString(link.getValue().getNameString()));
        }
        return added;
    }

    protected EModelElement convertLink(ULink o) {
        return getOrCreate(o, UMLPackage.Literals.INSTANCE_SPECIFICATION, InstanceSpecification.class, spec -> fillInstanceSpecificationFromLink(spec, o));
    }

    protected EModelElement convertLinkEnd(ULinkEnd o) {
        return getOrCreate(o, UMLPackage.Literals.SLOT, Slot.class, slot -> fillSlotFromLinkEnd(slot, o));
    }
    /**
     * The slot belongs to the instance specification made from the link, and holds an
     * InstanceValue that points at the end's instance.
     */
    protected void fillSlotFromLinkEnd(Slot slot, ULinkEnd le) {
        slot.setOwningInstance((InstanceSpecification) resolve(le.getLink()));
        ((InstanceValue) slot.createValue(null, null, UMLPackage.eINSTANCE.getInstanceValue())).setInstance((InstanceSpecification) resolve(le.getInstance()));
    }
    /**
     * The link's instance specification goes into the package of the first end's instance. Returns
     * whether that add changed the package.
     */
    protected boolean fillInstanceSpecificationFromLink(InstanceSpecification spec, ULink link) {
        copyNamedElement(spec, link);
        return getPackage(((ULinkEnd) link.getConnections().get(0)).getInstance()).getPackagedElements().add(spec);
    }

    protected EModelElement convertComment(UComment o) {
        return getOrCreate(o, UMLPackage.Literals.COMMENT, Comment.class, c -> fillComment(c, o));
    }
    /**
     * For a drawn note, the owner is found through the first diagram showing it. For activity and
     * statechart diagrams it is the context of the graph or machine; otherwise it is the diagram's
     * namespace. A note that no diagram shows gets no owner here. Annotated elements are added
     * last.
     */
    protected void fillComment(Comment comment, UComment aComment) {
        mapElement(comment, aComment);
        comment.setBody(aComment.getBody());
        if (!aComment.getPresentations().isEmpty()) {
            // the note belongs to the context of the diagram that shows it
            UDiagram diag = ((INotePresentation) aComment.getPresentations().get(0)).getDiagram();
            UNamespace nspace = null;
            if (diag instanceof UActivityDiagram) {
                nspace = (UNamespace) ((UActivityDiagram) diag).getActivityGraph().getContext();
            } else if (diag instanceof UStateChartDiagram) {
                nspace = (UNamespace) ((UStateChartDiagram) diag).getStateMachine().getContext();
            } else {
                nspace = diag.getNamespace();
            }
            ((Element) resolve(nspace)).getOwnedComments().add(comment);
        }

        copyModelElementInfo(aComment, comment);
        copyElementInfo(comment, aComment);
        copyCommentFields(comment, aComment);
    }

    /**
     * Gives elements that are not named elements the definition and hyperlinks that
     * copyNamedElement would give them.
     */
    protected void copyElementInfo(Element element, UModelElement uModel) {
        if (uModel.getDefinition().getBody() != null && !uModel.getDefinition().getBody().isEmpty()) {
            ModelExtensions.setDefinition(element, uModel.getDefinition().getBody());
        }
        applyHyperlinks(element, uModel);
    }

    protected void copyCommentFields(Comment comment, UComment aComment) {
        convertAll(aComment.getAnnotatedElement()).forEach(e -> comment.getAnnotatedElements().add((Element) e));
    }

    protected EModelElement convertTemplateParameter(UTemplateParameter o) {
        return getOrCreate(o, UMLPackage.Literals.TEMPLATE_PARAMETER, TemplateParameter.class, p -> fillTemplateParameter(p, o));
    }
    /**
     * A classifier default is referenced and an expression default is owned; any other default is
     * ignored.
     */
    protected void fillTemplateParameter(TemplateParameter parm, UTemplateParameter astahParm) {
        mapElement(parm, astahParm);
        parm.setSignature((TemplateSignature) resolve(astahParm.getSignatrue()));
        if (astahParm.getDefault() instanceof UClassifier) {
            parm.setDefault((Classifier) resolve(astahParm.getDefault()));
        } else if (astahParm.getDefault() instanceof UExpression) {
            parm.setOwnedDefault((Expression) resolve(astahParm.getDefault()));
        }
    }

    protected EModelElement convertTemplateBinding(UTemplateBinding o) {
        return getOrCreate(o, UMLPackage.Literals.TEMPLATE_BINDING, TemplateBinding.class, b -> fillTemplateBinding(b, o));
    }
    /**
     * Each Astah substitution becomes one UML2 substitution. Only its first actual is used:
     * referenced when it is a Classifier, owned when it is an Expression. Precondition: the
     * binding has a signature whose owned parameters are all classifier template parameters.
     */
    protected void fillTemplateBinding(TemplateBinding b, UTemplateBinding tb) {
        TemplateParameterSubstitution pSubst;
        b.setBoundElement((TemplateableElement) resolve(tb.getBoundElement()));
        b.setSignature((TemplateSignature) resolve(tb.getSignature()));
        List<TemplateParameter> targetParams = new ArrayList<TemplateParameter>();
        for (UTemplateParameterSubstition sub : (List<UTemplateParameterSubstition>) tb.getParameterSubstition()) {
            pSubst = b.createParameterSubstitution();
            if (sub.getActual().size() != 0) {
                EModelElement actual = resolve(sub.getActual().get(0));
                if (actual instanceof Classifier) {
                    pSubst.setActual((ParameterableElement) actual);
                } else if (actual instanceof Expression) {
                    pSubst.setOwnedActual((ParameterableElement) actual);
                }
            }
            pSubst.setFormal((TemplateParameter) resolve(sub.getFormal()));
            targetParams.add(pSubst.getFormal());
        }

        // formal parameters without a substitution still get an empty one
        for (UClassifierTemplateParameter utemp : (List<UClassifierTemplateParameter>) tb.getSignature().getOwnedParameters()) {
            TemplateParameter tp = (TemplateParameter) resolve(utemp);
            if (!targetParams.contains(tp)) {
                b.createParameterSubstitution().setFormal(tp);
            }
        }
    }

    protected EModelElement convertTemplateSignature(UTemplateSignature o) {
        return getOrCreate(o, UMLPackage.Literals.REDEFINABLE_TEMPLATE_SIGNATURE, RedefinableTemplateSignature.class, b -> fillTemplateSignature(b, o));
    }
    /**
     * The signature is tied to its template and owns the converted parameters.
     */
    protected void fillTemplateSignature(RedefinableTemplateSignature signature, UTemplateSignature source) {
        signature.setTemplate((TemplateableElement) resolve(source.getTemplate()));
        convertAll(source.getOwnedParameters()).forEach(e -> signature.getOwnedParameters().add((TemplateParameter) e));
    }

    /**
     * Uses the CLASS EClass while typing the result as ParameterableElement. Only the owning
     * template parameter is copied.
     */
    protected EModelElement convertParameterableElement(UParameterableElement o) {
        return getOrCreate(o, UMLPackage.Literals.CLASS, ParameterableElement.class, e -> fillParameterableElement(e, o));
    }
    protected void fillParameterableElement(ParameterableElement e, UParameterableElement pe) {
        e.setTemplateParameter((TemplateParameter) resolve(pe.getOwningParameter()));
    }

    protected EModelElement convertTemplateableElement(UTemplateableElement o) {
        return getOrCreate(o, UMLPackage.Literals.CLASS, TemplateableElement.class, e -> fillTemplateableElement(e, o));
    }
    /**
     * Bindings are converted and added before the owned signature is set.
     */
    protected void fillTemplateableElement(TemplateableElement element, UTemplateableElement te) {
        convertAll(te.getTemplateBinding()).forEach(e -> element.getTemplateBindings().add((TemplateBinding) e));
        element.setOwnedTemplateSignature((TemplateSignature) resolve(te.getOwnedTemplateSignature()));
    }
    protected EModelElement convertClassifierTemplateParameter(UClassifierTemplateParameter o) {
        return getOrCreate(o, UMLPackage.Literals.CLASSIFIER_TEMPLATE_PARAMETER, ClassifierTemplateParameter.class, e -> fillClassifierTemplateParameter(e, o));
    }
    /**
     * The parametered element's visibility is unset before the parameter owns it. A constraining
     * classifier is added in two cases. If the element has tagged values, it comes from
     * getParameterType. Otherwise, if the element has exactly one generalization, it is that
     * supertype. Returns whether one was added.
     */
    protected boolean fillClassifierTemplateParameter(ClassifierTemplateParameter value, UClassifierTemplateParameter source) {
        fillTemplateParameter(value, source);
        Classifier pElement = (Classifier) resolve(source.getOwnedParameteredElement());
        pElement.unsetVisibility();
        value.setOwnedParameteredElement(pElement);
        boolean changed = false;
        if (source.getOwnedParameteredElement().getTaggedValue().size() != 0) {
            EModelElement type = resolve(getParameterType(source));
            changed = value.getConstrainingClassifiers().add((Classifier) type);
        } else if (
            ((UClassifier) source.getOwnedParameteredElement()).getGeneralizations().size() == 1) {
            Classifier cClass = (Classifier) resolve((UClassifier) ((UGeneralization) ((UClassifier) source.getOwnedParameteredElement()).getGeneralizations().get(0)).getSupertype());
            changed = value.getConstrainingClassifiers().add(cClass);
        }
        return changed;
    }

    /**
     * Prefers the first generalization's supertype. Without generalizations, the jude.type tag
     * names a primitive that JUPrimitive.getPrimitive looks up. Null when neither exists.
     */
    public UClassifier getParameterType(UTemplateParameter parm) {
        UClassifier parmElement = (UClassifier) parm.getOwnedParameteredElement();
        List<UGeneralization> generalizations = parmElement.getGeneralizations();
        if (generalizations != null && !generalizations.isEmpty()) {
            return (UClassifier) generalizations.get(0).getSupertype();
        } else {
            String jude_JavatypeTagValue =
                    getTaggedValueBody(parmElement, "jude.type");//$NON-NLS-1$
            if (jude_JavatypeTagValue != null) {
                return JUPrimitive.getPrimitive(jude_JavatypeTagValue);
            }
        }
        return null;
    }

    /**
     * Null-safe: a null element or tag list gives null. Otherwise returns the body of the first
     * tag with the given name.
     */
    protected String getTaggedValueBody(UModelElement model,
                                        String taggedValueName) {
        if (model == null) {
            return null;
        }
        List taggedValue = model.getTaggedValue();
        if (taggedValue == null) {
            return null;
        }
        for (Iterator iter = taggedValue.iterator(); iter.hasNext(); ) {
            UTaggedValue element = (UTaggedValue) iter.next();
            if (element.getTag().getName().equals(taggedValueName))
                return element.getValue().getBody();
        }
        return null;
    }

    protected String getTaggedValueString(UModelElement model, String taggedValueName) {
        return getTaggedValueBody(model, taggedValueName);
    }

    protected EModelElement convertExpression(UExpression e) {
        return getOrCreate(e, UMLPackage.Literals.EXPRESSION, Expression.class, o -> fillExpression(o, e));
    }
    /**
     * The expression's text is stored as the Expression's name.
     */
    protected void fillExpression(Expression value, UExpression source) {
        value.setName(source.getBody().getBody());
    }

    /**
     * Precondition: the pseudostate is drawn; the type of its first diagram selects the mapping.
     * On an Activity Diagram, initial, fork and join map directly. A junction there becomes a
     * MergeNode with at most one outgoing, otherwise a DecisionNode, so two outgoings give a
     * DecisionNode. Other kinds there, and pseudostates on other diagram types, give null. On a
     * StateChart Diagram every kind becomes a Pseudostate.
     */
    protected EModelElement convertPseudostate(UPseudostate o) {
        EModelElement retVal = null;
        if ("Activity Diagram".equals(((UPresentation) o.getPresentations().get(0)).getDiagram().getDiagramType()))//$NON-NLS-1$
        {
            retVal = null;
            if (UPseudostateKind.INITIAL.equals(o.getKind())) {
                retVal = getOrCreate(o, UMLPackage.Literals.INITIAL_NODE, InitialNode.class, n -> mapInitialNode(n, o));
            } else if (UPseudostateKind.JUNCTION.equals(o.getKind())) {
                retVal = null;
                if (o.getOutgoings().size() <= 1) {
                    retVal = getOrCreate(o, UMLPackage.Literals.MERGE_NODE, MergeNode.class, n -> mapMergeNode(n, o));
                } else {
                    retVal = getOrCreate(o, UMLPackage.Literals.DECISION_NODE, DecisionNode.class, n -> mapDecisionNode(n, o));
                }
            } else if (UPseudostateKind.FORK.equals(o.getKind())) {
                retVal = getOrCreate(o, UMLPackage.Literals.FORK_NODE, ForkNode.class, n -> mapForkNode(n, o));
            } else if (UPseudostateKind.JOIN.equals(o.getKind())) {
                retVal = getOrCreate(o, UMLPackage.Literals.JOIN_NODE, JoinNode.class, n -> mapJoinNode(n, o));
            }
        } else if ("StateChart Diagram".equals(((UPresentation) o.getPresentations().get(0)).getDiagram().getDiagramType()))//$NON-NLS-1$
        {
            retVal = getOrCreate(o, UMLPackage.Literals.PSEUDOSTATE, Pseudostate.class, n -> mapPseudostate(n, o));
        }
        return retVal;
    }

    /**
     * Stub states are reported and give null. Other vertices use the STATE EClass, typed as
     * Vertex.
     */
    protected EModelElement convertStateVertex(UStateVertex vtx) {
        Vertex retVal = null;
        if (vtx instanceof UStubState) {
            String msg =
                    MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_stubstate_warning,
                            ((UStubState) vtx).getName());
            Diagnostic warning = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, msg, new Object[]{vtx});//$NON-NLS-1$
            diagnostics.add(warning);
        } else {
            retVal = getOrCreate(vtx, UMLPackage.Literals.STATE, Vertex.class, n -> mapStateVertex(n, vtx));
        }
        return retVal;
    }
	
	/**
	 * A connector is converted when it is not drawn, or when its first presentation resolves;
	 * otherwise the result is null.
	 */
	protected EModelElement convertConnector(UConnector uConnector) {
		
		if (uConnector.getPresentations().size() == 0 || resolve(uConnector.getPresentations().get(0)) != null) {
			return getOrCreate(uConnector, UMLPackage.Literals.CONNECTOR,
					Connector.class, (Connector connector) -> {
					attachConnector(connector, uConnector);});
			
		}
		return null;
		
	}	
	
	/**
	 * Precondition: the owner resolves to a Class. Returns whether the connector was added to its
	 * owned connectors.
	 */
	public boolean attachConnector(Connector connector, UConnector uAssociationRole) {
		fillConnector(connector, uAssociationRole);
		return ((org.eclipse.uml2.uml.Class) resolve(uAssociationRole.getOwner())).getOwnedConnectors().add(connector);
	}

	protected EModelElement convertAssociationRole(UAssociationRole role) {
		return getOrCreate(role, UMLPackage.Literals.CONNECTOR,
				Connector.class, (Connector connector) -> {
				fillConnector(connector, role);});
		
	}
	
	/**
	 * The two Astah connections enter swapped, with connection 1 at index 0. If validateTypes,
	 * called without diagnostics, rejects that order, move(1, 0) restores it: connections X and Y
	 * give ends Y, X, and after the move X, Y. The role's messages are then routed over this
	 * connector.
	 */
	protected void fillConnector(Connector c, UAssociationRole r) {
		copyNamedElement(c, r);
		c.setType((Association) resolve(r.getBase()));
		c.getEnds().add(0, (ConnectorEnd) resolve(r.getConnections().get(1))); // Seems to be in reverse order
		c.getEnds().add(1, (ConnectorEnd) resolve(r.getConnections().get(0))); // Seems to be in reverse order
		if (!c.validateTypes(null, null)) {
			c.getEnds().move(1, 0);
		}
		for (Object message: convertAll(r.getMessages())) {
			((Message) message).setConnector(c);
		}
	}	

	protected EModelElement convertAssociationEndRole(UAssociationEndRole role) {
		return getOrCreate(role, UMLPackage.Literals.CONNECTOR_END,
				ConnectorEnd.class, (ConnectorEnd end) -> {
				fillConnectorEndFromRole(end, role);});
	}
	
	/**
	 * Only a role whose type resolves to a Lifeline gives the end a role: the property that the
	 * lifeline represents, which mapLifeline created.
	 */
	protected void fillConnectorEndFromRole(ConnectorEnd end, UAssociationEndRole role) {
		mapElement(end, role);
		EModelElement classifierRole = resolve(role.getType());
		if (classifierRole instanceof Lifeline) {
			end.setRole(((Lifeline) classifierRole).getRepresents());
		}
	}

	protected EModelElement convertConnectorEnd(UConnectorEnd connectorEnd) {
		return getOrCreate(connectorEnd, UMLPackage.Literals.CONNECTOR_END,
				ConnectorEnd.class, (ConnectorEnd end) -> {
				fillConnectorEnd(end, connectorEnd);});
	}
	
	/**
	 * Part-with-port and role are resolved; either may be null.
	 */
	public void fillConnectorEnd(ConnectorEnd connectorEnd, UConnectorEnd uConnectorEnd) {
		mapElement(connectorEnd, uConnectorEnd);
		connectorEnd.setPartWithPort((Property) resolve(uConnectorEnd.getPartWithPort()));
		connectorEnd.setRole((ConnectableElement) resolve(uConnectorEnd.getRole()));
	}
	
	protected EModelElement convertConnectableElement(UConnectableElement connectableElement) {
		return getOrCreate(connectableElement, UMLPackage.Literals.PROPERTY,
				ConnectableElement.class, (ConnectableElement element) -> {
					fillConnectableElement(element, connectableElement);
				});
	}
	
	/**
	 * Converted connector ends of the element are added to its ends.
	 */
	public void fillConnectableElement(ConnectableElement element, UConnectableElement uConnectableElement) {
		copyNamedElement(element, uConnectableElement);
		convertAll(uConnectableElement.getConnectorEnds()).forEach((connectorEnd)-> element.getEnds().add((ConnectorEnd) connectorEnd));
	}
	
	/**
	 * Delegates unchanged to getOrCreate.
	 */
	protected <R extends EModelElement> R getOrCreateChecked(Object key, EClass eClass, Class<R> rootIntf, Consumer<R> initializer, Predicate<Object> delayer) {
		return getOrCreate(key, eClass, rootIntf, initializer, delayer);
	}

	/**
	 * Passes no EClass, interface or initializer, only checkNode as the predicate.
	 */
	protected EModelElement convertNode(UNode uNode) {
		return getOrCreateChecked(uNode, null, null, null, (node ->checkNode(uNode)));
	}
	
	/**
	 * Returns false for every node; a node that no diagram shows is also reported.
	 */
	public boolean checkNode(UNode uNode) {
		if (uNode.getPresentations().size() == 0) {
			String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_node_warning, new Object[] {uNode.getName()});
	        BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING,
	        		"<N/A>",
	        		12345,
	        		message,
	        		new Object[] { uNode });
	        diagnostics.add(diagnostic);
		}
		return false;
	}

	
	protected EModelElement convertNodeInstance(UNodeInstance uNodeInstance) {
		return getOrCreateChecked(uNodeInstance, null, null, null, (node ->canConvertNodeInstance(uNodeInstance)));
	}
	
	/**
	 * Returns false for every node instance.
	 */
	public boolean canConvertNodeInstance(UNodeInstance uNodeInstance) {		
		return false;
	}

	protected EModelElement convertComponentInstance(UComponentInstance uComponentInstance) {
		return getOrCreateChecked(uComponentInstance, null, null, null, (component ->canConvertComponentInstance(uComponentInstance)));
	}

	/**
	 * Returns false for every component instance.
	 */
	public boolean canConvertComponentInstance(UComponentInstance uComponentInstance) {
		return false;
	}

	
	protected EModelElement convertComponent(UComponent uComponent) {
		return getOrCreateChecked(uComponent, null, null, null, (component ->checkComponent(uComponent)));

	}
	
	/**
	 * Returns false for every component; a component that no diagram shows is also reported.
	 */
	public boolean checkComponent(UComponent uComponent) {
		if (uComponent.getPresentations().size() == 0) {
			String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_component_warning, new Object[] {uComponent.getName()});
	        BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING,
	        		"<N/A>",
	        		12345,
	        		message,
	        		new Object[] { uComponent });
	        diagnostics.add(diagnostic);
		}
		return false;
	}
	
	/**
	 * Classifiers nest in classes and in interfaces, and are added to diagrams. Other non-null
	 * pairs go to skipClassifier. A null owner or child throws IllegalArgumentException.
	 */
	protected Boolean matchClassifier(Classifier owner, Object child) {
		if (owner instanceof org.eclipse.uml2.uml.Class && child instanceof Classifier) {
			return addNestedClassifierToClass((org.eclipse.uml2.uml.Class) owner, (Classifier) child);
		} else if (owner instanceof Interface && child instanceof Classifier) {
			return addNestedClassifierToInterface((Interface) owner, (Classifier) child);
		} else if (owner != null && child instanceof UMLDiagram) {	
			return addClassifierToDiagram(owner, (UMLDiagram) child);
		} else {
			if (owner == null || child == null) {
				throw new IllegalArgumentException("Unhandled parameter types: " + //$NON-NLS-1$
						Arrays.asList(owner, child).toString());
			}
			return skipClassifier(owner, child);
		}
	}
	
	/**
	 * Region owners are filled by copyRegion and State owners by copyCompositeState. Any other
	 * owner type throws IllegalArgumentException.
	 */
	public void fillStateElement(NamedElement owner, UCompositeState uChild) {
		if (owner instanceof Region) {
			copyRegion((Region) owner, uChild);
		} else if (owner instanceof State) {	
			copyCompositeState((State) owner, uChild);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + //$NON-NLS-1$
					Arrays.asList(owner, uChild).toString());
		}
	}
	
	/**
	 * Sends the base class's lookups through the same type dispatch as convertElement.
	 */
	@Override
	public EModelElement lookup(Object uElement) {
		return convertElement(uElement);
	}
	
	/**
	 * Branch order is part of the mapping. An object that matches several of these types is
	 * handled by the first branch it meets, so reordering the branches changes the result. A null
	 * input throws IllegalArgumentException; an unmatched non-null input goes to convertObject.
	 */
	public EModelElement convertElement(Object uElement) {
		// Dispatch on the most specific Astah model type first
		if (uElement instanceof UConnectorEnd) {
			return convertConnectorEnd((UConnectorEnd) uElement);
		} else if (uElement instanceof UActivityParameterNode) {
			return convertActivityParameterNode((UActivityParameterNode) uElement);
		} else if (uElement instanceof USubactivityState) {
			return convertSubactivityState((USubactivityState) uElement);
		} else if (uElement instanceof UAssociationEndRole) {
			return convertAssociationEndRole((UAssociationEndRole) uElement);
		} else if (uElement instanceof UPrimitive) {
			return getPrimitiveType((UPrimitive) uElement);
		} else if (uElement instanceof UActionState) {
			return convertActionState((UActionState) uElement);
		} else if (uElement instanceof UObjectFlowState) {
			return convertObjectFlowState((UObjectFlowState) uElement);
		} else if (uElement instanceof UAssociationClass) {
			return convertAssociationClass((UAssociationClass) uElement);
		} else if (uElement instanceof UAssociationEnd) {
			return convertAssociationEnd((UAssociationEnd) uElement);
		} else if (uElement instanceof UAttribute) {
			return convertAttribute((UAttribute) uElement);
		} else if (uElement instanceof UConnector) {
			return convertConnector((UConnector) uElement);
		} else if (uElement instanceof UPort) {
			return createPort((UPort) uElement);
		} else if (uElement instanceof UAssociationRole) {
			return convertAssociationRole((UAssociationRole) uElement);
		} else if (uElement instanceof UClassifierRole) {
			return convertClassifierRole((UClassifierRole) uElement);
		} else if (uElement instanceof UCompositeState) {
			return convertCompositeState((UCompositeState) uElement);
		} else if (uElement instanceof UFinalState) {
			return convertFinalState((UFinalState) uElement);
		} else if (uElement instanceof UUseCase) {
			return convertUseCase((UUseCase) uElement);
		} else if (uElement instanceof UComponent) {
			return convertComponent((UComponent) uElement);
		} else if (uElement instanceof UNode) {
			return convertNode((UNode) uElement);
		} else if (uElement instanceof UOperation) {
			return createOperation((UOperation) uElement);
		} else if (uElement instanceof UProperty) {
			return convertProperty((UProperty) uElement);
		} else if (uElement instanceof UUsage) {
			return convertUsage((UUsage) uElement);
		} else if (uElement instanceof UExpression) {
			return convertExpression((UExpression) uElement);
		} else if (uElement instanceof UModel) {
			return convertModel((UModel) uElement);
		} else if (uElement instanceof USubsystem) {
			return convertSubsystem((USubsystem) uElement);
		} else if (uElement instanceof UActivityGraph) {
			return convertActivityGraph((UActivityGraph) uElement);
		} else if (uElement instanceof UCollaboration) {
			return convertCollaboration((UCollaboration) uElement);
		} else if (uElement instanceof UCombinedFragment) {
			return createCombinedFragment((UCombinedFragment) uElement);
		} else if (uElement instanceof UDurationConstraint) {
			return createDurationConstraint((UDurationConstraint) uElement);
		} else if (uElement instanceof UGate) {
			return createGate((UGate) uElement);
		} else if (uElement instanceof UInteractionConstraint) {
			return createInteractionConstraint((UInteractionConstraint) uElement);
		} else if (uElement instanceof UInteractionOperand) {
			return createInteractionOperand((UInteractionOperand) uElement);
		} else if (uElement instanceof UInteractionUse) {
			return createInteractionUse((UInteractionUse) uElement);
		} else if (uElement instanceof UStateInvariant) {
			return createStateInvariant((UStateInvariant) uElement);
		} else if (uElement instanceof UTimeConstraint) {
			return createTimeConstraint((UTimeConstraint) uElement);
		} else if (uElement instanceof UComponentInstance) {
			return convertComponentInstance((UComponentInstance) uElement);
		} else if (uElement instanceof UNodeInstance) {
			return convertNodeInstance((UNodeInstance) uElement);
		} else if (uElement instanceof UPseudostate) {
			return convertPseudostate((UPseudostate) uElement);
		} else if (uElement instanceof UState) {
			return convertState((UState) uElement);
		} else if (uElement instanceof UExtend) {
			return convertExtend((UExtend) uElement);
		} else if (uElement instanceof UInclude) {
			return convertInclude((UInclude) uElement);
		} else if (uElement instanceof UAssociation) {
			return convertAssociation((UAssociation) uElement);
		} else if (uElement instanceof UClassifier) {
			return convertClassifier((UClassifier) uElement);
		} else if (uElement instanceof UClassifierTemplateParameter) {
			return convertClassifierTemplateParameter((UClassifierTemplateParameter) uElement);
		} else if (uElement instanceof UDependency) {
			return convertDependency((UDependency) uElement);
		} else if (uElement instanceof UGeneralization) {
			return convertGeneralization((UGeneralization) uElement);
		} else if (uElement instanceof UObject) {
			return convertObjectInstance((UObject) uElement);
		} else if (uElement instanceof UStructuralFeature) {
			return convertStructuralFeature((UStructuralFeature) uElement);
		} else if (uElement instanceof UTemplateBinding) {
			return convertTemplateBinding((UTemplateBinding) uElement);
		} else if (uElement instanceof UStereotype) {
			return convertStereotype((UStereotype) uElement);
		} else if (uElement instanceof UPackage) {
			return convertPackage((UPackage) uElement);
		} else if (uElement instanceof UPartition) {
			return convertPartition((UPartition) uElement);
		} else if (uElement instanceof UInteraction) {
			return convertInteraction((UInteraction) uElement);
		} else if (uElement instanceof UMessage) {
			return createMessage((UMessage) uElement);
		} else if (uElement instanceof UAction) {
			return convertAction((UAction) uElement);
		} else if (uElement instanceof UAttributeLink) {
			return convertAttributeLink((UAttributeLink) uElement);
		} else if (uElement instanceof ULink) {
			return convertLink((ULink) uElement);
		} else if (uElement instanceof ULinkEnd) {
			return convertLinkEnd((ULinkEnd) uElement);
		} else if (uElement instanceof UEvent) {
			return convertEvent((UEvent) uElement);
		} else if (uElement instanceof UGuard) {
			return convertGuard((UGuard) uElement);
		} else if (uElement instanceof UStateMachine) {
			return convertStateMachine((UStateMachine) uElement);
		} else if (uElement instanceof UStateVertex) {
			return convertStateVertex((UStateVertex) uElement);	
		} else if (uElement instanceof UTransition) {
			return convertTransition((UTransition) uElement);
		} else if (uElement instanceof UExtensionPoint) {
			return convertExtensionPoint((UExtensionPoint) uElement);
		} else if (uElement instanceof UComment) {
			return convertComment((UComment) uElement);
		} else if (uElement instanceof UConnectableElement) {
			return convertConnectableElement((UConnectableElement) uElement);
		} else if (uElement instanceof UConstraint) {
			return convertConstraint((UConstraint) uElement);
		} else if (uElement instanceof UParameter) {
			return convertParameter((UParameter) uElement);
		} else if (uElement instanceof UParameterableElement) {
			return convertParameterableElement((UParameterableElement) uElement);
		} else if (uElement instanceof UTemplateParameter) {
			return convertTemplateParameter((UTemplateParameter) uElement);
		} else if (uElement instanceof UTemplateSignature) {
			return convertTemplateSignature((UTemplateSignature) uElement);
		} else if (uElement instanceof UTemplateableElement) {
			return convertTemplateableElement((UTemplateableElement) uElement);
		} else if (uElement instanceof UArgument) {
			return createArgument((UArgument) uElement);
		} else if (uElement != null) {
			return convertObject(uElement);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + //$NON-NLS-1$
					Arrays.asList(uElement).toString());
		}
	}
	
	@Override
	public Object convert(Object object) {
		// Public entry point; behaves exactly like convertElement.
		return convertElement(object);
	}

    /*
     * ControlFlow(ExecutableNode), ObjectFlow(ObjectNode), Transition
     */
    protected EModelElement convertTransition(UTransition transition) {
        ActivityEdge activityEdge = null;
        Transition stateTransition = null;
        final EModelElement src = resolve(transition.getSource());
        final EModelElement dest = resolve(transition.getTarget());
        EModelElement result = null;
        if (hasTaggedValue(transition, "jude.dfd.kind.dataflow")) {
            // データフローは変換しない
            return null;
        }

        // Control flow is tried first, so a flow between an object node and an action becomes a
        // ControlFlow, not an ObjectFlow. A flow leaving a flow final node is reported and gives
        // null. Incomings of a decision node other than the first also give null.
        if (isControlFlowPair((Element) src, (Element) dest)) {
            // srcがFlowFinalNodeの場合は警告を出して終了
            if (src instanceof FlowFinalNode) {
                final UStateVertex source = transition.getSource();
                final String message = MessageFormat.format(
                        AstahToEmfMessages.AstahToEMFConverter_cannot_convert_flowfinalnode_controlflow_warning,
                        source.getNameString());
                final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                        message, new Object[] {src});
                this.diagnostics.add(diagnostic);
                return null;
            }
            if (dest instanceof DecisionNode) {
                // DecisionNodeへの最初のincomingだけを変換する
                List destIncomings = transition.getTarget().getIncomings();
                if (destIncomings.size() > 0 && Objects.equal(destIncomings.get(0), transition)) {
                    activityEdge = getOrCreate(transition, UMLPackage.Literals.CONTROL_FLOW, ControlFlow.class,
                            flow -> mapActivityEdge(flow, transition));
                    activityEdge.setActivity(((DecisionNode) dest).getActivity());
                    return activityEdge;
                }
            } else {
                activityEdge = getOrCreate(transition, UMLPackage.Literals.CONTROL_FLOW, ControlFlow.class,
                        flow -> mapActivityEdge(flow, transition));
            }
            result = activityEdge;
        } else {
            // どちらかにObjectNodeが含まれている場合
            if (hasObjectNode((Element) src, (Element) dest)) {
                if (isObjectFlowPair((Element) src, (Element) dest)) {
                    activityEdge = getOrCreate(transition, UMLPackage.Literals.OBJECT_FLOW, ObjectFlow.class,
                            flow -> mapActivityEdge(flow, transition));
                } else {
                    if (src != null && dest != null) {
                        final String message = MessageFormat.format(
                                AstahToEmfMessages.AstahToEMFConverter_cannot_convert_objectflow_warning,
                                ((NamedElement) src).getName(), ((NamedElement) dest).getName());
                        final BasicDiagnostic diagnostic = new BasicDiagnostic(
                                Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] {src});
                        this.diagnostics.add(diagnostic);
                        return null;
                    }
                }
                result = activityEdge;
            } else {
                // Otherwise the transition becomes a state machine Transition, but only when both
                // ends are vertices; null otherwise.
                if (src instanceof Vertex && dest instanceof Vertex) {
                    stateTransition = getOrCreate(transition, UMLPackage.Literals.TRANSITION, Transition.class,
                            st -> mapTransition(st, transition));
                }
                result = stateTransition;
            }
        }
        return result;
    }

    /**
     * True for an object node paired with an action in either direction. Also true when each end
     * is a control node or an action.
     */
    public boolean isControlFlowPair(Element src, Element dest) {
        final boolean firstCondition = (src instanceof ObjectNode && dest instanceof Action
                || (src instanceof Action && dest instanceof ObjectNode));
        final boolean secondCondition = (src instanceof ControlNode || src instanceof Action)
                && (dest instanceof ControlNode || dest instanceof Action);
        return firstCondition || secondCondition;
    }

    public boolean hasObjectNode(Element src, Element dest) {
        return src instanceof ObjectNode || dest instanceof ObjectNode;
    }

    /**
     * For example, these pairs qualify: object node to object node; object node to a fork,
     * decision, merge, join or activity final node; and fork, decision, merge or join to an object
     * node. An initial node source never qualifies.
     */
    public boolean isObjectFlowPair(Element src, Element dest) {
        return (!(src instanceof InitialNode)) && (src instanceof ObjectNode && dest instanceof ObjectNode
                || (src instanceof ObjectNode && isControlNode(dest))
                || (isRoutingNode(src) && dest instanceof ObjectNode));
    }

    /**
     * Like isRoutingNode, but also accepts an activity final node.
     */
    public boolean isControlNode(Element elm) {
        return elm instanceof ForkNode || elm instanceof DecisionNode || elm instanceof MergeNode
                || elm instanceof JoinNode || elm instanceof ActivityFinalNode;
    }

    public boolean isRoutingNode(Element elm) {
        return elm instanceof ForkNode || elm instanceof DecisionNode || elm instanceof MergeNode
                || elm instanceof JoinNode;
    }

    /**
     * UGuard を EMF UML2 Ecore モデルの<code>Constraint</code> に変換する。
     *
     * @param guard
     *            the astah guard
     * @return converted element
     */
    protected EModelElement convertGuard(UGuard guard) {
        return getOrCreate(guard, UMLPackage.Literals.CONSTRAINT, Constraint.class, constraint -> mapConstraint(constraint, guard));
    }

    /**
     * UAction を EMF UML2 Ecore モデルの<code>OpaqueBehavior</code> に変換する。
     *
     * @param action
     *            the astah action
     * @return converted element
     */
    protected EModelElement convertAction(UAction action) {
        return getOrCreate(action, UMLPackage.Literals.OPAQUE_BEHAVIOR, OpaqueBehavior.class,
                es -> mapOpaqueBehavior(es, action));
    }

    /**
     * UEvent を EMF UML2 Ecore モデルの<code>Trigger</code> に変換する。
     *
     * @param event
     *            the astah event
     * @return converted element
     */
    protected EModelElement convertEvent(UEvent event) {
        return getOrCreate(event, UMLPackage.Literals.TRIGGER, Trigger.class, target -> mapTrigger(target, event));
    }

    /**
     * UState を EMF UML2 Ecore モデルの<code>State</code> に変換する。
     *
     * @param state
     *            the astah state
     * @return converted element
     */
    protected EModelElement convertState(UState state) {
        return getOrCreate(state, UMLPackage.Literals.STATE, State.class, target -> mapState(target, state));
    }

    /**
     * Matches convertTransition, which turns only the first incoming transition of a decision node
     * into an edge. Precondition in the many-in, many-out case: the first incoming converts to an
     * ActivityEdge.
     */
    protected void mapDecisionNode(DecisionNode node, UPseudostate pseudostate) {
        copyNamedElement(node, pseudostate);
        // incomingとoutgoingが共に複数ある場合は最初のincomingだけをActivityに入れ、警告を出す
        if (pseudostate.getOutgoings().size() > 1 && pseudostate.getIncomings().size() > 1) {
            ((ActivityEdge) resolve(pseudostate.getIncomings().get(0))).setActivity(node.getActivity());
            final String message = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_incoming_between_different_models_warning,
                    pseudostate.getName());
            final UName name = pseudostate.getName();
            final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    message, new Object[] {name});
            this.diagnostics.add(diagnostic);
        }
    }

    protected void mapMergeNode(MergeNode node, UPseudostate pseudostate) {
        copyNamedElement(node, pseudostate);
    }

    protected void mapForkNode(ForkNode node, UPseudostate pseudostate) {
        copyNamedElement(node, pseudostate);
    }

    protected void mapJoinNode(JoinNode node, UPseudostate pseudostate) {
        copyNamedElement(node, pseudostate);
    }

    /**
     * UFinalState を図の種類に応じて ActivityFinalNode または FinalState に変換する。
     * jude.dfd.kind.anchor をもつものは変換しない。
     *
     * @param state
     *            the astah final state
     * @return converted element
     */
    protected EModelElement convertFinalState(UFinalState state) {
        EModelElement finalNode = null;
        if (hasTaggedValue(state, "jude.dfd.kind.anchor")) {
            return null;
        }
        // Precondition: the final state is drawn. Its first diagram decides between
        // ActivityFinalNode and FinalState; other diagram types give null.
        final String type = ((UPresentation) state.getPresentations().get(0)).getDiagram().getDiagramType();

        if ("Activity Diagram".equals(type)) {
            finalNode = getOrCreate(state, UMLPackage.Literals.ACTIVITY_FINAL_NODE, ActivityFinalNode.class,
                    newstate -> mapActivityFinalNode(newstate, state));
        } else if ("StateChart Diagram".equals(type)) {
            finalNode = getOrCreate(state, UMLPackage.Literals.FINAL_STATE, FinalState.class,
                    newstate -> mapFinalState(newstate, state));
        }
        return finalNode;
    }

    /**
     * The kind is set before the shared vertex placement; an unknown kind sets null.
     */
    protected void mapPseudostate(Pseudostate result, UPseudostate upseudostate) {
        result.setKind(convertPseudostateKind(upseudostate.getKind()));
        mapStateVertex(result, upseudostate);
    }

    protected void mapActivityFinalNode(ActivityFinalNode finalnode, UFinalState state) {
        copyNamedElement(finalnode, state);
    }

    protected void mapInitialNode(InitialNode initialNode, UPseudostate upstate) {
        copyNamedElement(initialNode, upstate);
    }

    /**
     * UPseudostateKind を EMF UML2 Ecore モデルの<code>PseudostateKind</code> に変換する。
     *
     * @param kind
     *            the astah pseudostate kind
     * @return converted kind, or null if there is no matching kind
     */
    protected PseudostateKind convertPseudostateKind(final UPseudostateKind kind) {
        // Each listed kind returns at once. Null, or an unlisted kind, gives null.
        boolean elementFound = false;
        if (!elementFound && Objects.equal(kind, UPseudostateKind.INITIAL)) {
            elementFound = true;
            return PseudostateKind.INITIAL_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.DEEP_HISTORY)) {
            elementFound = true;
            return PseudostateKind.DEEP_HISTORY_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.SHALLOW_HISTORY)) {
            elementFound = true;
            return PseudostateKind.SHALLOW_HISTORY_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.JOIN)) {
            elementFound = true;
            return PseudostateKind.JOIN_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.FORK)) {
            elementFound = true;
            return PseudostateKind.FORK_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.JUNCTION)) {
            elementFound = true;
            return PseudostateKind.JUNCTION_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.CHOICE)) {
            elementFound = true;
            return PseudostateKind.CHOICE_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.ENTRY_POINT)) {
            elementFound = true;
            return PseudostateKind.ENTRY_POINT_LITERAL;
        }
        if (!elementFound && Objects.equal(kind, UPseudostateKind.EXIT_POINT)) {
            elementFound = true;
            return PseudostateKind.EXIT_POINT_LITERAL;
        }

        return null;
    }

    /**
     * A vertex whose container resolves to a Region joins that region directly. A state with no
     * regions gets one whose name ends in 0. Otherwise region 0 of the containing state is used.
     * Outgoing and incoming transitions are converted last and linked.
     */
    protected void mapStateVertex(Vertex node, UStateVertex upstate) {
        copyNamedElement(node, upstate);
        final EModelElement con = resolve(upstate.getContainer());
        if (con instanceof Region) {
            node.setContainer((Region) con);
        } else if (con instanceof State) {
            if (upstate instanceof UPseudostate
                    && UPseudostateKind.ENTRY_POINT.equals(((UPseudostate) upstate).getKind())) {
                // 入場点は状態を含むRegionに置く
                node.setContainer(((State) con).getContainer());
            } else if (((State) con).getRegions().size() == 0) {
                // Regionがない場合はラベル名で新しく作る
                final String label = LabelResources.getBundle().getString("uml.region.label");
                final Region region = ((State) con)
                        .createRegion(String.format("%s%d", label, ((State) con).getRegions().size()));
                region.getSubvertices().add(node);
                node.setContainer(region);
            } else {
                node.setContainer(((State) con).getRegions().get(0));
            }
        }
        convertAll(upstate.getOutgoings()).forEach(result -> node.getOutgoings().add((Transition) result));
        convertAll(upstate.getIncomings()).forEach(result -> node.getIncomings().add((Transition) result));
    }

    /**
     * UTransition の内容を EMF UML2 Ecore モデルの<code>Transition</code> に写す。
     *
     * @param emftransition
     *            the transition to fill
     * @param astahtransition
     *            the astah transition
     * @return result of adding the trigger
     */
    protected boolean mapTransition(Transition emftransition, UTransition astahtransition) {
        // The transition lives in the container of its source vertex, as VertexUtil.containerOf
        // finds it. For a drawn transition, the trigger's event is attached at once to the package
        // from resolveDiagramContext. Precondition: that drawing is on a statechart diagram. For
        // an undrawn transition, the event waits in eventsToAttach until finish, when the
        // transition has a nearest package. Returns the result of adding the trigger.
        copyNamedElement(emftransition, astahtransition);
        emftransition.setContainer(VertexUtil.containerOf((Vertex) resolve(astahtransition.getSource())));
        emftransition.setSource((Vertex) resolve(astahtransition.getSource()));
        emftransition.setTarget((Vertex) resolve(astahtransition.getTarget()));
        emftransition.setGuard((Constraint) resolve(astahtransition.getGuard()));
        emftransition.setEffect((Behavior) resolve(astahtransition.getEffect()));
        Trigger trigger = (Trigger) resolve(astahtransition.getTrigger());
        if (astahtransition.getPresentations().size() > 0 && trigger != null) {
            ElementOwnershipUtil.attachEvent(this.resolveDiagramContext(((UStateChartDiagram) ((UPresentation) astahtransition.getPresentations().get(0)).getDiagram())), trigger.getEvent());
        } else if (trigger != null) {
            eventsToAttach.put(emftransition, trigger.getEvent());
        }
        boolean result = false;
        if (astahtransition.getTrigger() != null) {
            EModelElement trig = resolve(astahtransition.getTrigger());
            emftransition.getTriggers().add((Trigger) trig);
            result = emftransition.getTriggers().add(trigger);
        }
        return result;
    }

    /**
     * Puts the events of the triggers of transitions that no diagram shows into the transitions' nearest packages,
     * now that the transitions are in the model.
     */
    @Override
    public void finish() {
        // Runs after all conversions. Each deferred event goes to the nearest package of its
        // transition before the base class finishes.
        eventsToAttach.forEach(
                (transition, event) -> ElementOwnershipUtil.attachEvent(transition.getNearestPackage(), event));
        super.finish();
    }

    /**
     * Returns the state machine's context itself when that is a package, otherwise the enclosing
     * package.
     */
    public EModelElement resolveDiagramContext(UStateChartDiagram diagram) {
        final UModelElement owner = diagram.getStateMachine().getContext();
        if (owner instanceof UPackage) {
            return resolve(owner);
        }
        return getPackage(owner);
    }

    /**
     * UTransition の内容を ActivityEdge に写す。
     * 両端に共通するパーティション、ガード、重み、エフェクト名を設定する。
     *
     * @param activityEdge
     *            the activity edge
     * @param transition
     *            the transition as a reference
     */
    protected void mapActivityEdge(ActivityEdge activityEdge, UTransition transition) {

        // For example, a source in partitions P and Q and a target in Q and R put the edge in Q
        // only. The guard's name and the weight tag's raw text each become the single body of an
        // opaque expression.
        copyNamedElement(activityEdge, transition);
        activityEdge.setSource((ActivityNode) resolve(transition.getSource()));
        activityEdge.setTarget((ActivityNode) resolve(transition.getTarget()));
        final HashSet<ActivityPartition> in1 = new HashSet<>(activityEdge.getSource().getInPartitions());
        final HashSet<ActivityPartition> in2 = new HashSet<>(activityEdge.getTarget().getInPartitions());
        activityEdge.getInPartitions().addAll(Sets.intersection(in1, in2));

        if (transition.getGuard() != null) {
            activityEdge.createGuard(null, null, UMLPackage.eINSTANCE.getOpaqueExpression());

            ((OpaqueExpression) activityEdge.getGuard()).getBodies().add(transition.getGuard().getName().body);
        }
        transition.getTaggedValue().forEach(tagedValue -> {
            if ("jude.uml.activityedge.weight".equals(((UTaggedValue) tagedValue).getTag().getName())) {
                activityEdge.createWeight(null, null, UMLPackage.eINSTANCE.getOpaqueExpression());
                ((OpaqueExpression) activityEdge.getWeight()).getBodies().add(((UTaggedValue) tagedValue).getValue().getBody());

            }
        });

        if (transition.getEffect() != null) {
            // エフェクトは変換できないので警告を出し、名前だけをエッジに移す
            final String message = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_controlflow_objectflow_action_warning,
                    transition.getEffect().getName().body);
            final BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    message, new Object[] {transition.getEffect()});
            this.diagnostics.add(diagnostic);
            // With one argument, isNoneEmpty acts like isNotEmpty, so an empty effect name keeps
            // the edge's own name.
            if (StringUtils.isNoneEmpty(transition.getEffect().getName().body)) {
                activityEdge.setName(transition.getEffect().getName().body);

            }
        }
    }

    /**
     * UGuard の内容を Constraint に写す。
     *
     * @param constraint
     *            the constraint
     * @param guard
     *            the guard
     */
    protected void mapConstraint(Constraint constraint, UGuard guard) {
        copyNamedElement(constraint, guard);
        ConstraintLinker.applyName(constraint, guard.getName().getName());
    }

    /**
     * UAction の名前を OpaqueBehavior の本体として設定する。
     */
    protected boolean mapOpaqueBehavior(OpaqueBehavior behavior, UAction act) {
        copyNamedElement(behavior, act);

        return behavior.getBodies().add(act.getNameString());
    }

    /**
     * Trigger には CallEvent を設定する。
     */
    protected void mapTrigger(Trigger trigger, UEvent event) {
        // Each trigger gets a new CallEvent that nothing contains yet. mapTransition or finish
        // places it in a package through ElementOwnershipUtil.attachEvent.
        copyNamedElement(trigger, event);
        trigger.setEvent(UMLFactory.eINSTANCE.createCallEvent());
    }

    /**
     * 内部遷移は INTERNAL の Transition として状態を含む Region に加える。
     */
    protected void mapState(State state, UState source) {
        // Precondition: mapStateVertex has given the state a container, since internal transitions
        // are added to it. Do, entry and exit behaviors are resolved, and each may be null.
        mapStateVertex(state, source);
        convertAll(source.getInternalTransition()).forEach(elem -> {
            ((Transition) elem).setKind(TransitionKind.INTERNAL_LITERAL);
            state.getContainer().getTransitions().add((Transition) elem);
        });
        state.setDoActivity((Behavior) resolve(source.getDoActivity()));
        state.setEntry((Behavior) resolve(source.getEntry()));
        state.setExit((Behavior) resolve(source.getExit()));
    }

    protected void mapFinalState(FinalState newstate, UFinalState state) {
        mapState(newstate, state);
    }

    /**
     * UCollaboration を、その図に対応する Interaction に変換する。
     *
     * @param collaboration
     *            the astah collaboration
     * @return converted element, or null if the diagram is not converted
     */
    protected EModelElement convertCollaboration(UCollaboration collaboration) {
        // Creates no element of its own. The result is the Interaction held by the converted
        // diagram, or null when the diagram resolves to nothing.
        UMLInteractionDiagram emfInteractionDiagram;
        emfInteractionDiagram = (UMLInteractionDiagram) resolve(collaboration.getDiagram());
        if (emfInteractionDiagram == null) {
            return null;
        }
        return emfInteractionDiagram.getInteraction();
    }

    /**
     * UInteraction を Interaction に変換する。
     *
     * @param interaction
     *            the astah interaction
     * @return converted element
     */
    protected EModelElement convertInteraction(UInteraction interaction) {
        return getOrCreate(interaction, UMLPackage.Literals.INTERACTION, Interaction.class, target -> mapInteraction(target, interaction));
    }

    /**
     * The interaction gets an owned parameter with an empty name and no type. It is placed in the
     * diagram's package when the diagram's namespace is a package. The collaboration's owned
     * elements are converted once before the messages, and their connectors are collected after
     * the messages.
     */
    public void mapInteraction(Interaction emfinteraction, UInteraction astahinteraction) {
        copyNamedElement(emfinteraction, astahinteraction);
        emfinteraction.createOwnedParameter("", null);
        final UCollaboration collaboration = astahinteraction.getContext();
        if (collaboration.getDiagram().getNamespace() instanceof UPackage) {
            emfinteraction.setPackage((org.eclipse.uml2.uml.Package) resolve(collaboration.getDiagram().getNamespace()));
        }

        // コラボレーションの所有要素を先に変換しておく
        convertAll(collaboration.getAllOwnedElements()).forEach(elem -> {});

        final List<UMessage> astahmessages = astahinteraction.getMessages();

        final EModelElement diagram = resolve(astahinteraction.getContext().getDiagram());
        // コミュニケーション図ではメッセージを番号順に並べる
        if (diagram instanceof UMLCommunicationDiagram) {
            // Sorts, in place, the list that getMessages returned, comparing message indexes with
            // MessageLinker.compareIndex.
            Collections.sort(astahmessages, (m1, m2) -> MessageLinker.compareIndex(m1.getIndex(), m2.getIndex()));
        }

        convertAll(astahmessages).forEach(elem -> {
            if (elem instanceof Message) {
                emfinteraction.getMessages().add((Message) elem);
            }
        });

        convertAll(collaboration.getAllOwnedElements()).forEach(elem -> {
            if (elem instanceof Connector) {
                emfinteraction.getOwnedConnectors().add((Connector) elem);
            }
        });
    }

    /**
     * UClassifierRole を Lifeline に変換する。
     *
     * @param classifierRole
     *            the astah classifierrole
     * @return converted element
     */
    protected EModelElement convertClassifierRole(final UClassifierRole classifierRole) {
        return getOrCreate(classifierRole, UMLPackage.Literals.LIFELINE, Lifeline.class, newElement -> mapLifeline(newElement, classifierRole));
    }

    /**
     * Precondition: the role is owned by a collaboration with at least one interaction; the first
     * one is used. The lifeline represents a new attribute of that interaction, named after the
     * role and typed by its base. Messages sent and received by the role are converted; only the
     * received ones are returned.
     */
    public Iterable<EModelElement> mapLifeline(Lifeline lifeline, UClassifierRole role) {
        copyNamedElement(lifeline, role);
        final Type baseType = (Type) resolve(role.getBase());
        final Interaction interaction = (Interaction) resolve(((UCollaboration) role.getNamespaceOwnership().getNamespace()).getInteractions().get(0));
        lifeline.setInteraction(interaction);

        // Lifelineが表す属性をInteractionに作成する
        final Property property = interaction.createOwnedAttribute(role.getNameString(), baseType);
        lifeline.setRepresents(property);
        convertAll(role.getSenderInvs());
        return convertAll(role.getReceiverInvs());
    }

    protected EModelElement createMessage(UMessage astahElem) {
        // The action type alone selects a destruction occurrence; every other message becomes a
        // Message.
        boolean isDestruction = astahElem.getAction().getActionType() == 4;

        if (isDestruction) {
            return getOrCreate(
                astahElem,
                UMLPackage.Literals.DESTRUCTION_OCCURRENCE_SPECIFICATION,
                DestructionOccurrenceSpecification.class,
                head -> fillDestructionSpecification(head, astahElem));
        } else {
            return getOrCreate(
                astahElem,
                UMLPackage.Literals.MESSAGE,
                Message.class,
                head -> fillMessage(head, astahElem));
        }
    }

    /**
     * A null name becomes empty. The send end is the gate or, for a non-reply message from a
     * lifeline, a new end on that lifeline. A gate receive end is set for non-reply messages, and
     * a lifeline receive end only when there is a communication connection. Guards and return
     * values are not carried over, only reported. Constraints take the first interaction of their
     * collaboration as context.
     */
    public void fillMessage(Message result, UMessage astahElem) {
        copyNamedElement(result, astahElem);
        result.setName(Strings.nullToEmpty(result.getName()));

        result.setMessageSort(toMessageSort(astahElem));

        if (astahElem.getSender() instanceof UGate) {
            MessageLinker.setSendEnd(result, (MessageEnd) resolve(astahElem.getSender()));
        } else if (astahElem.getSender() instanceof UClassifierRole) {
            if (!astahElem.isReturnMsg()) {
                MessageLinker.setSendEnd(result,
                    Lifelines.createEnd((Lifeline) resolve(astahElem.getSender())));
            }
        }

        if (!astahElem.isReturnMsg() && astahElem.getReceiver() instanceof UGate) {
            MessageLinker.setReceiveEnd(result, (MessageEnd) resolve(astahElem.getReceiver()));
        }

        result.setSignature((NamedElement) resolve(astahElem.getAction().getOperation()));
        convertAll(astahElem.getAction().getActualArguments())
            .forEach(element -> result.getArguments().add((ValueSpecification) element));

        MessageLinker.linkActivator(result, (Message) resolve(astahElem.getActivator()));
        if (astahElem.getGuard() != null
            || !Strings.isNullOrEmpty(astahElem.getReturnValueVariable())
            || !Strings.isNullOrEmpty(astahElem.getReturnValue())) {
            String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_message_warning, astahElem.getName());
            UName name = astahElem.getName();
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
            diagnostics.add(diagnostic);
         }

        if (astahElem.getCommunicationConnection() != null && astahElem.getReceiver() instanceof UClassifierRole) {
            MessageLinker.setReceiveEnd(result, Lifelines.createEnd((Lifeline) resolve(astahElem.getReceiver())));
        }

        for(UConstraint constraint : (List<UConstraint>) (List) astahElem.getConstraints()) {
            UCollaboration collaboration = (UCollaboration) constraint.getNamespaceOwnership().getNamespace();
            Interaction interaction = (Interaction) resolve(collaboration.getInteractions().get(0));
            Constraint condition = (Constraint) resolve(constraint);
            condition.getConstrainedElements().add(result);
            condition.setContext(interaction);
        }
    }

    /**
     * The checks run in this order, so a message flagged both create and asynchronous is a create
     * message. Anything that matches none of them is a synchronous call.
     */
    public MessageSort toMessageSort(UMessage astahMessage) {
        if (astahMessage.isCreateMsg()) {
            return MessageSort.CREATE_MESSAGE_LITERAL;
        } else if (astahMessage.isDestroyMsg()) {
            return MessageSort.DELETE_MESSAGE_LITERAL;
        } else if (astahMessage.isReturnMsg()) {
            return MessageSort.REPLY_LITERAL;
        } else if (astahMessage.getAction().isAsynchronous()) {
            return MessageSort.ASYNCH_CALL_LITERAL;
        } else {
            return MessageSort.SYNCH_CALL_LITERAL;
        }
    }

    protected EModelElement createArgument(UArgument astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.OPAQUE_EXPRESSION,
            OpaqueExpression.class,
            head -> fillExpression(head, astahElem));
    }

    /**
     * The argument's expression is registered in converted with this same OpaqueExpression, unless
     * that key is present. The expression's text then becomes the body. Returns whether the body
     * was added.
     */
    public boolean fillExpression(OpaqueExpression result, UArgument astahElem) {
        fillOpaqueBody(result, astahElem.getValue());
        return result.getBodies().add(astahElem.getValue().getBody().getBody());
    }

    protected void fillOpaqueBody(OpaqueExpression result, UExpression expression) {
        converted.putIfAbsent(expression, result);
    }

    protected EModelElement createGate(UGate astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.GATE,
            Gate.class,
            head -> fillGate(head, astahElem));
    }

    /**
     * Any copied name is replaced by "gate". The gate becomes a formal gate of its interaction and
     * an actual gate of its interaction use, when each exists. Returns whether it was added as an
     * actual gate.
     */
    public boolean fillGate(Gate result, UGate astahElem) {
        copyNamedElement(result, astahElem);
        result.setName("gate"); //$NON-NLS-1$
        if (astahElem.getInteraction() != null) {
            ((Interaction) resolve(astahElem.getInteraction())).getFormalGates().add(result);
        }
        boolean added = false;
        if (astahElem.getInteractionUse() != null) {
            added = ((InteractionUse) resolve(astahElem.getInteractionUse())).getActualGates().add(result);
        }
        return added;
    }

    /**
     * The covered lifeline is the sender's counterpart, and the enclosing interaction is the
     * message's interaction.
     */
    public void fillDestructionSpecification(DestructionOccurrenceSpecification result, UMessage astahElem) {
        copyNamedElement(result, astahElem);

        // covered
        result.setCovered((Lifeline) resolve(astahElem.getSender()));

        // enclosingInteraction
        result.setEnclosingInteraction((Interaction) resolve(astahElem.getInteraction()));
    }

    protected EModelElement createStateInvariant(UStateInvariant astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.STATE_INVARIANT,
            StateInvariant.class,
            head -> fillStateInvariant(head, astahElem));
    }

    /**
     * The invariant is a new constraint built from the state invariant's name.
     */
    public void fillStateInvariant(StateInvariant result, UStateInvariant astahElem) {
        fillInteractionFragment(result, astahElem);
        result.setInvariant(ConstraintLinker.createConstraint(result, astahElem.getNameString()));
    }

    /**
     * A fragment enclosed by any operand of an assert fragment is moved to operand 0. This matches
     * fillCombinedFragment, which keeps only the first operand of an assert.
     */
    public void fillInteractionFragment(InteractionFragment result, UInteractionFragment astahElem) {
        copyNamedElement(result, astahElem);
        // covered
        convertAll(astahElem.getCovereds())
            .forEach(element -> result.getCovereds().add((Lifeline) element));

        // enclosingInteraction
        if (astahElem.getEnclosingInteraction() != null) {
            result.setEnclosingInteraction(
                (Interaction) resolve(astahElem.getEnclosingInteraction()));
        }

        // enclosingOperand; inside an assert fragment the first operand is used
        if (astahElem.getEnclosingOperand() != null) {
            UInteractionOperand enclosingOperand = astahElem.getEnclosingOperand();
            UCombinedFragment combinedFragment = astahElem.getEnclosingOperand().getEnclosingFragment();
            if (Objects.equal(combinedFragment.getOperator(), UInteractionOperator.ASSERT)) {
                enclosingOperand = (UInteractionOperand) combinedFragment.getOperands().get(0);
            }
            result.setEnclosingOperand((InteractionOperand) resolve(enclosingOperand));
        }
    }

    protected EModelElement createCombinedFragment(UCombinedFragment astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.COMBINED_FRAGMENT,
            CombinedFragment.class,
            head -> fillCombinedFragment(head, astahElem));
    }

    /**
     * An assert fragment with more than one operand is reported and keeps only operand 0; other
     * fragments keep all operands. Returns the result of adding that single assert operand, and
     * false in every other case.
     */
    public Boolean fillCombinedFragment(CombinedFragment result, UCombinedFragment astahElem) {
        fillInteractionFragment(result, astahElem);

        result.setInteractionOperator(toOperatorKind(astahElem.getOperator()));

        boolean added = false;
        if (Objects.equal(result.getInteractionOperator(), InteractionOperatorKind.ASSERT_LITERAL)
                && astahElem.getOperands().size() > 1) {
            String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_combinedfragment_assert_multiple_operands_warning, result.getName());
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { result.getName() });
            diagnostics.add(diagnostic);
            added = result.getOperands().add((InteractionOperand) resolve(astahElem.getOperands().get(0)));
        } else {
            convertAll(astahElem.getOperands())
                .forEach(element -> result.getOperands().add((InteractionOperand) element));
        }
        return added;
    }

    /**
     * Null, or any operator not listed here (ALT included), gives ALT.
     */
    public InteractionOperatorKind toOperatorKind(UInteractionOperator astahOperator) {
        if (Objects.equal(astahOperator, UInteractionOperator.ASSERT)) {
            return InteractionOperatorKind.ASSERT_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.BREAK)) {
            return InteractionOperatorKind.BREAK_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.CONSIDER)) {
            return InteractionOperatorKind.CONSIDER_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.CRITICAL)) {
            return InteractionOperatorKind.CRITICAL_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.LOOP)) {
            return InteractionOperatorKind.LOOP_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.IGNORE)) {
            return InteractionOperatorKind.IGNORE_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.NEG)) {
            return InteractionOperatorKind.NEG_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.OPT)) {
            return InteractionOperatorKind.OPT_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.PAR)) {
            return InteractionOperatorKind.PAR_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.SEQ)) {
            return InteractionOperatorKind.SEQ_LITERAL;
        } else if (Objects.equal(astahOperator, UInteractionOperator.STRICT)) {
            return InteractionOperatorKind.STRICT_LITERAL;
        }

        return InteractionOperatorKind.ALT_LITERAL;
    }

    protected EModelElement createInteractionOperand(UInteractionOperand astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.INTERACTION_OPERAND,
            InteractionOperand.class,
            head -> fillInteractionOperand(head, astahElem));
    }

    public void fillInteractionOperand(InteractionOperand result, UInteractionOperand astahElem) {
        fillInteractionFragment(result, astahElem);
        // The guard is resolved as an InteractionConstraint and may be null.
        result.setGuard((InteractionConstraint) resolve(astahElem.getGuard()));
    }

    protected EModelElement createInteractionConstraint(UInteractionConstraint astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.INTERACTION_CONSTRAINT,
            InteractionConstraint.class,
            head -> fillInteractionConstraint(head, astahElem));
    }

    public void fillInteractionConstraint(InteractionConstraint result, UInteractionConstraint astahElem) {
        copyConstraint(result, astahElem);
    }

    protected EModelElement createInteractionUse(UInteractionUse astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.INTERACTION_USE,
            InteractionUse.class,
            head -> fillInteractionUse(head, astahElem));
    }

    public void fillInteractionUse(InteractionUse result, UInteractionUse astahElem) {
        fillInteractionFragment(result, astahElem);
        result.setRefersTo((Interaction) resolve(astahElem.getRefersTo()));
        ArgumentLinker.setArgument(result, astahElem.getArgument());
  }

    protected EModelElement createTimeConstraint(UTimeConstraint astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.TIME_CONSTRAINT,
            TimeConstraint.class,
            head -> fillTimeConstraint(head, astahElem));
    }

    /**
     * Inside a collaboration, the context is its first interaction.
     */
    public void fillTimeConstraint(TimeConstraint result, UTimeConstraint astahElem) {
        copyConstraint(result, astahElem);

        // context
        if (astahElem.getNamespace() instanceof UCollaboration) {
            UCollaboration collaboration = (UCollaboration) astahElem.getNamespace();
            result.setContext((Interaction) resolve(collaboration.getInteractions().get(0)));
        }
    }

    protected EModelElement createDurationConstraint(UDurationConstraint astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.DURATION_CONSTRAINT,
            DurationConstraint.class,
            head -> fillDurationConstraint(head, astahElem));
    }

    /**
     * Sets the context the same way as fillTimeConstraint. firstEvents then gets true and false in
     * that order, and the method returns the result of the second add.
     */
    public boolean fillDurationConstraint(DurationConstraint result, UDurationConstraint astahElem) {
        copyConstraint(result, astahElem);

        // context
        if (astahElem.getNamespace() instanceof UCollaboration) {
            UCollaboration collaboration = (UCollaboration) astahElem.getNamespace();
            result.setContext((Interaction) resolve(collaboration.getInteractions().get(0)));
        }

        // firstEvent
        result.getFirstEvents().add(true);
        return result.getFirstEvents().add(false);
    }

    protected EModelElement createPort(UPort astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.PORT,
            Port.class,
            head -> fillPort(head, astahElem),
            unused -> isPortConvertible(astahElem));
    }

    /**
     * A port typed by an actor or interface is reported and fails. A port without an owner sits on
     * a part, which must convert; a warning is given only when the part is outside a component. If
     * the part converts to a PartPresentation, its property must be typed by a
     * StructuredClassifier. A port with an owner needs that owner to convert to a
     * StructuredClassifier. If drawn, the presentation it sits on must also convert. An undrawn
     * port of a component fails without a warning.
     */
    public boolean isPortConvertible(UPort astahPort) {
        UClassifier astahOwner = astahPort.getOwner();
        UClassifier astahType = astahPort.getType();

        if (astahType != null && (isActor(astahType) || hasInterfaceStereotype(astahType))) {
            String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_not_clas_type_port_warning, astahPort.getName());
            UName name = astahPort.getName();
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
            diagnostics.add(diagnostic);
            return false;
        }

        if (astahOwner == null) {

            // a port without owner sits on a part; the part is the server of the port's presentation
            IUPresentation part = (IUPresentation) ((IPortPresentation) astahPort.getPresentations().get(0)).getServers().get(0);

            EModelElement emfContext = resolve(part);
            if (emfContext == null) {

                Object presentationContext = ((IJomtPresentation) part).getContainer().getModel();
                boolean outsideComponent = !(presentationContext instanceof UComponent);
                if (outsideComponent) {
                    String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_port_on_part_warning,
                    part.getModel().getName().body, astahPort.getName());
                    UName name = astahPort.getName();
                    BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
                    diagnostics.add(diagnostic);
                }

                return false;
            }

            boolean onPartPresentation = emfContext instanceof PartPresentation;
            if (onPartPresentation) {
                boolean astahPartTypeIsStructuredclassifier = ((Property) ((PartPresentation) emfContext).getProperty()).getType() instanceof StructuredClassifier;
                if (!astahPartTypeIsStructuredclassifier) {
                    String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_not_structuredclassifier_part_contained_port_warning,
                        astahPort.getName(), ((IPartPresentation) part).getModel().getName());
                    UName name = astahPort.getName();
                    BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
                    diagnostics.add(diagnostic);
                    return false;
                }
            }

        } else {

            boolean ownerNotStructured = !(resolve(astahOwner) instanceof StructuredClassifier);
            if (ownerNotStructured) {
                String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_not_structuredclassifier_part_contained_port_warning,
                    astahPort.getName());
                UName name = astahPort.getName();
                BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
                diagnostics.add(diagnostic);
                return false;
            }
            if (astahPort.getPresentations().size() > 0) {
                Object portPresentation = ((IPortPresentation) astahPort.getPresentations().get(0)).getServers().get(0);
                EModelElement emfParent = resolve(portPresentation);
                if (emfParent == null) {
                    String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_not_structuredclassifier_part_contained_port_warning, astahPort.getName(), ((IPartPresentation) portPresentation).getModel().getName());
                    UName name = astahPort.getName();
                    BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
                    diagnostics.add(diagnostic);
                    return false;
                }
            } else if (astahOwner instanceof UComponent) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing Astah aggregation becomes COMPOSITE, not null.
     */
    public void fillPort(Port result, UPort astahElem) {
        fillPortCommon(result, astahElem);
        result.setIsService(astahElem.isService());
        result.setIsBehavior(astahElem.isBehavior());
        result.setAggregation(toAggregationKind(astahElem.getAggregation()));
        if (astahElem.getAggregation() == null) {
            result.setAggregation(AggregationKind.COMPOSITE_LITERAL);
        }
    }

    /**
     * Property fields first, then the type, which may fall back to the owner or the part type.
     */
    protected void fillPortCommon(Port result, UPort astahElem) {
        mapPropertyFeatures(result, astahElem);
        assignPortType(astahElem, result);
    }

    /**
     * Precondition: the port is drawn. Returns the type of the part whose presentation holds the
     * port, or null when that presentation is not a part.
     */
    public UClassifier findPartType(UPort port) {
        // figure out parent with getServers() api
        Object portPresentation = ((IPortPresentation) port.getPresentations().get(0)).getServers().get(0);
        if (portPresentation instanceof IPartPresentation) {
            UModelElement part = ((IPartPresentation) portPresentation).getModel();
            return ((UProperty) part).getType();
        }
        return null;
    }

    /**
     * An untyped port takes its owner, or the type of the part it sits on, as its type, unless it
     * already has one; this case is always reported. The warning reads the type's name, so a type
     * must be found. A typed port takes its own resolved type.
     */
    public void assignPortType(UPort astahPort, Port result) {
        if (astahPort.getType() == null) {
            if (astahPort.getOwner() != null) {
                if (result.getType() == null) {
                    result.setType((Classifier) resolve(astahPort.getOwner()));
                }
            } else {
                if (result.getType() == null) {
                    result.setType((Classifier) resolve(findPartType(astahPort)));
                }
            }

            String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_set_port_owner_as_port_type_warning,
                result.getName(), result.getType().getName());
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { astahPort });
            diagnostics.add(diagnostic);

        } else {
            result.setType((Type) resolve(astahPort.getType()));
        }
    }

}
