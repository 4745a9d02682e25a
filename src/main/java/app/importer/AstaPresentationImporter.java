/*
 * Maps source diagram presentations (the jomt presentation types and UDiagram) onto EMF jmodel
 * classes and fills in their features during an import. findEClass picks the target EClass for
 * each source object, and accepts, acceptsPresentation and checkContainment reject objects whose
 * owner or group members were not imported. getFeatureValue reads each target feature from the
 * source object, keyed by the feature's containing classifier ID and feature ID. applyReference
 * and applyFeatureValue then handle style maps, transition labels, message gates and ends, and the
 * model elements of activations and terminations, through the inherited lookup and resolve.
 * Because several choices depend on what lookup returns, model elements must already be mapped
 * when presentations are classified, and owners must be resolved before the presentations they
 * contain. Problems go into the shared diagnostic chain as warnings, errors or info entries, so
 * one bad element does not stop the import.
 */
package app.importer;

import JP.co.esm.caddies.jomt.jmodel.ActionStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ActivityParameterNodePresentation;
import JP.co.esm.caddies.jomt.jmodel.AssociationClassPresentation;
import JP.co.esm.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.esm.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ChoicePresentation;
import JP.co.esm.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.esm.caddies.jomt.jmodel.CombinedFragmentPresentation;
import JP.co.esm.caddies.jomt.jmodel.CompositeJomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ConnectorPresentation;
import JP.co.esm.caddies.jomt.jmodel.ContainmentGroupPresentation;
import JP.co.esm.caddies.jomt.jmodel.ContainmentPresentation;
import JP.co.esm.caddies.jomt.jmodel.DecisionPresentation;
import JP.co.esm.caddies.jomt.jmodel.DeepHistoryPresentation;
import JP.co.esm.caddies.jomt.jmodel.DependencyPresentation;
import JP.co.esm.caddies.jomt.jmodel.DurationConstraintPresentation;
import JP.co.esm.caddies.jomt.jmodel.EntryPointPresentation;
import JP.co.esm.caddies.jomt.jmodel.ExitPointPresentation;
import JP.co.esm.caddies.jomt.jmodel.ExtendPresentation;
import JP.co.esm.caddies.jomt.jmodel.FinalStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ForkPresentation;
import JP.co.esm.caddies.jomt.jmodel.FramePresentation;
import JP.co.esm.caddies.jomt.jmodel.GeneralizationGroupPresentation;
import JP.co.esm.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.esm.caddies.jomt.jmodel.IBinaryRelationNameDirectionPresentation;
import JP.co.esm.caddies.jomt.jmodel.IFramePresentation;
import JP.co.esm.caddies.jomt.jmodel.ILabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPseudoStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IQualifierBoxPresentation;
import JP.co.esm.caddies.jomt.jmodel.IRectPresentation;
import JP.co.esm.caddies.jomt.jmodel.ImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.IncludePresentation;
import JP.co.esm.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.InputPinPresentation;
import JP.co.esm.caddies.jomt.jmodel.InteractionUsePresentation;
import JP.co.esm.caddies.jomt.jmodel.JoinPresentation;
import JP.co.esm.caddies.jomt.jmodel.JomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.JunctionPointPresentation;
import JP.co.esm.caddies.jomt.jmodel.LabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.LinePresentation;
import JP.co.esm.caddies.jomt.jmodel.MergePresentation;
import JP.co.esm.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.esm.caddies.jomt.jmodel.MessagePresentation;
import JP.co.esm.caddies.jomt.jmodel.ModelPresentation;
import JP.co.esm.caddies.jomt.jmodel.NoteAnchorPresentation;
import JP.co.esm.caddies.jomt.jmodel.NotePresentation;
import JP.co.esm.caddies.jomt.jmodel.ObjectFlowStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ObjectPresentation;
import JP.co.esm.caddies.jomt.jmodel.OutputPinPresentation;
import JP.co.esm.caddies.jomt.jmodel.PackagePresentation;
import JP.co.esm.caddies.jomt.jmodel.PartPresentation;
import JP.co.esm.caddies.jomt.jmodel.PathPresentation;
import JP.co.esm.caddies.jomt.jmodel.PinPresentation;
import JP.co.esm.caddies.jomt.jmodel.PolyLinePresentation;
import JP.co.esm.caddies.jomt.jmodel.PortPresentation;
import JP.co.esm.caddies.jomt.jmodel.PseudoStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.QualifierBoxPresentation;
import JP.co.esm.caddies.jomt.jmodel.RectPresentation;
import JP.co.esm.caddies.jomt.jmodel.ShallowHistoryPresentation;
import JP.co.esm.caddies.jomt.jmodel.SimpleStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.StateInvariantPresentation;
import JP.co.esm.caddies.jomt.jmodel.StatePresentation;
import JP.co.esm.caddies.jomt.jmodel.StateVertexPresentation;
import JP.co.esm.caddies.jomt.jmodel.SubactivityStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.SubmachineStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.esm.caddies.jomt.jmodel.TemplateBindingPresentation;
import JP.co.esm.caddies.jomt.jmodel.TerminationPresentation;
import JP.co.esm.caddies.jomt.jmodel.TextPresentation;
import JP.co.esm.caddies.jomt.jmodel.TimeConstraintPresentation;
import JP.co.esm.caddies.jomt.jmodel.TransitionPresentation;
import JP.co.esm.caddies.jomt.jmodel.UseCasePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.USequenceDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;
import JP.co.esm.caddies.uml.util.IExObservable;

import com.google.common.base.Strings;
import com.google.common.primitives.Doubles;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.astah.dd.di.DIPackage;
import net.astah.golf.geom2D.Offset;
import net.astah.golf.geom2D.Point;
import net.astah.golf.model.ModelPackage;
import net.astah.jmodel.ExecutionSpecificationPresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JmodelPackage;
import net.astah.jmodel.SequenceDestructionPresentation;
import net.astah.jmodel.SequenceMessagePresentation;
import net.astah.jmodel.StyleMap;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.DestructionOccurrenceSpecification;
import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageEnd;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.ObjectFlow;

/**
 * Specialises AbstractPresentationMap by overriding its hooks for class choice, acceptance,
 * reference and feature application, feature reading, diagram namespace and storing. It holds no
 * fields of its own beyond the serial version, so all mapping state lives in the superclass.
 */
public class AstaPresentationImporter extends AbstractPresentationMap {
  private static final long serialVersionUID = 1L;

  /**
   * Passes the import context and the string-keyed observable map straight to the superclass;
   * nothing else is set up here.
   */
  public AstaPresentationImporter(ImportContext importContext, Map<String, IExObservable> observables) {
    super(importContext, observables);
  }

  /**
   * Returns the jmodel EClass for a source object, or null when it has no counterpart. Subtypes
   * are tested before their supertypes inside each branch, so moving a test below its parent's
   * fallback would silently send that subtype to the generic class. Some branches call lookup on
   * the source model element, so their answer depends on what has already been mapped, and one
   * branch also records a diagnostic. isInstanceOfClass calls this method again, so every call
   * repeats those lookups.
   */
  @Override
  protected EClass findEClass(Object value) {
    // Only containment groups and generalization groups are mapped; any other composite
    // presentation yields null and is left out.
    if (value instanceof CompositeJomtPresentation) {
      // 綜合型
      if (value instanceof ContainmentGroupPresentation)
        return JmodelPackage.Literals.CONTAINMENT_GROUP_PRESENTATION;
      if (value instanceof GeneralizationGroupPresentation)
        return JmodelPackage.Literals.GENERALIZATION_GROUP_PRESENTATION;
      return null; // 未サポートの綜合型
    }

    // A polyline is matched first; every other line presentation falls back to the plain line
    // class.
    if (value instanceof LinePresentation) {
      // 線分型
      if (value instanceof PolyLinePresentation)
        return JmodelPackage.Literals.POLYLINE_PRESENTATION;
      return JmodelPackage.Literals.LINE_PRESENTATION; // Line Presentation
    }
    if (value instanceof PathPresentation) {
      // 路型
      if (value instanceof AssociationPresentation) {
        if (value instanceof ConnectorPresentation)
          return JmodelPackage.Literals.CONNECTOR_PRESENTATION;
        return JmodelPackage.Literals.ASSOCIATION_PRESENTATION; // Association Presentation
      }
      if (value instanceof ContainmentPresentation)
        return JmodelPackage.Literals.CONTAINMENT_PRESENTATION;
      if (value instanceof ExtendPresentation)
        return JmodelPackage.Literals.EXTEND_PRESENTATION;
      // The stereotype on the model element decides the class, and "realize" is tested before
      // "use". A dependency carrying both stereotypes therefore becomes a realization, and one
      // carrying neither stays a plain dependency.
      if (value instanceof DependencyPresentation) {
        // 依存、実現、使用はステレオタイプで判別する
        UModelElement dependency = ((DependencyPresentation) value).getModel();
        if (dependency.hasStereotype("realize"))
          return JmodelPackage.Literals.REALIZATION_PRESENTATION;
        if (dependency.hasStereotype("use"))
          return JmodelPackage.Literals.USAGE_PRESENTATION;
        return JmodelPackage.Literals.DEPENDENCY_PRESENTATION; // Dependency Presentation
      }
      if (value instanceof DurationConstraintPresentation)
        return JmodelPackage.Literals.DURATION_CONSTRAINT_PRESENTATION;
      if (value instanceof GeneralizationPresentation)
        return JmodelPackage.Literals.GENERALIZATION_PRESENTATION;
      if (value instanceof IncludePresentation)
        return JmodelPackage.Literals.INCLUDE_PRESENTATION;
      if (value instanceof MessagePresentation)
        return JmodelPackage.Literals.SEQUENCE_MESSAGE_PRESENTATION;
      if (value instanceof NoteAnchorPresentation)
        return JmodelPackage.Literals.NOTE_ANCHOR_PRESENTATION;
      // On activity diagrams the class comes from what lookup returned for the transition's model
      // element: a UML2 ControlFlow gives a control flow and an ObjectFlow gives an object flow.
      // Anything else, including an unmapped model, gives null. Transitions on any other diagram
      // type always map to the generic transition class.
      if (value instanceof TransitionPresentation) {
        UDiagram diagram = ((TransitionPresentation) value).getDiagram();
        if (diagram instanceof UActivityDiagram) {
          // コントロールフロー
          if (isControlFlowTransition((TransitionPresentation) value))
            return JmodelPackage.Literals.CONTROL_FLOW_PRESENTATION;
          // オブジェクトフロー
          if (isObjectFlowTransition((TransitionPresentation) value))
            return JmodelPackage.Literals.OBJECT_FLOW_PRESENTATION;
          // どちらでもない
          return null;
        }
        return JmodelPackage.Literals.TRANSITION_PRESENTATION;
      }
      return null;
    }
    if (value instanceof RectPresentation) {
      // 矩形型
      if (value instanceof ActivationPresentation) {
        // An activation whose parent is a frame or an interaction use gets the activation
        // interface class. getOwnerFrame checks for exactly that class to treat the father as the
        // owner. Activations on any other parent become execution specifications.
        ILabelPresentation parent = ((ActivationPresentation) value).getFather();
        if (parent instanceof FramePresentation || parent instanceof InteractionUsePresentation)
          return JmodelPackage.Literals.IACTIVATION_PRESENTATION;
        return JmodelPackage.Literals.EXECUTION_SPECIFICATION_PRESENTATION;
      }
      // Use cases are tested first so that they do not fall into the general classifier class.
      if (value instanceof ClassifierPresentation) {
        if (value instanceof UseCasePresentation)
          return JmodelPackage.Literals.USE_CASE_PRESENTATION;
        return JmodelPackage.Literals.CLASSIFIER_PRESENTATION;
      }
      if (value instanceof ClassifierRolePresentation)
        return JmodelPackage.Literals.CLASSIFIER_ROLE_PRESENTATION;
      if (value instanceof CombinedFragmentPresentation)
        return JmodelPackage.Literals.COMBINED_FRAGMENT_PRESENTATION;
      if (value instanceof FramePresentation)
        return JmodelPackage.Literals.FRAME_PRESENTATION;
      if (value instanceof ImagePresentation)
        return JmodelPackage.Literals.IMAGE_PRESENTATION;
      if (value instanceof InteractionUsePresentation)
        return JmodelPackage.Literals.INTERACTION_USE_PRESENTATION;
      if (value instanceof NotePresentation)
        return JmodelPackage.Literals.NOTE_PRESENTATION;
      if (value instanceof PackagePresentation) {
        if (value instanceof ModelPresentation)
          return JmodelPackage.Literals.MODEL_PRESENTATION;
        return JmodelPackage.Literals.PACKAGE_PRESENTATION;
      }
      if (value instanceof PartPresentation)
        return JmodelPackage.Literals.PART_PRESENTATION;
      if (value instanceof PortPresentation)
        return JmodelPackage.Literals.PORT_PRESENTATION;
      if (value instanceof QualifierBoxPresentation)
        return JmodelPackage.Literals.QUALIFIER_BOX_PRESENTATION;
      if (value instanceof StateInvariantPresentation)
        return JmodelPackage.Literals.STATE_INVARIANT_PRESENTATION;
      // The diagram is read once here because fork, initial and join nodes each pick an activity
      // variant when the diagram is a UActivityDiagram and the state machine variant otherwise.
      if (value instanceof StateVertexPresentation) {
        UDiagram diagram = ((StateVertexPresentation) value).getDiagram();
        if (value instanceof PseudoStatePresentation) {
          if (value instanceof ChoicePresentation)
            return JmodelPackage.Literals.CHOICE_PRESENTATION;
          if (value instanceof DecisionPresentation)
            return JmodelPackage.Literals.DECISION_PRESENTATION;
          if (value instanceof DeepHistoryPresentation)
            return JmodelPackage.Literals.DEEP_HISTORY_PRESENTATION;
          if (value instanceof EntryPointPresentation)
            return JmodelPackage.Literals.ENTRY_POINT_PRESENTATION;
          if (value instanceof ExitPointPresentation)
            return JmodelPackage.Literals.EXIT_POINT_PRESENTATION;
          if (value instanceof ForkPresentation) {
            if (diagram instanceof UActivityDiagram)
              return JmodelPackage.Literals.ACTIVITY_FORK_PRESENTATION;
            return JmodelPackage.Literals.FORK_PRESENTATION;
          }
          if (value instanceof InitialStatePresentation) {
            if (diagram instanceof UActivityDiagram)
              return JmodelPackage.Literals.ACTIVITY_INITIAL_PRESENTATION;
            return JmodelPackage.Literals.INITIAL_STATE_PRESENTATION;
          }
          if (value instanceof JoinPresentation) {
            if (diagram instanceof UActivityDiagram)
              return JmodelPackage.Literals.ACTIVITY_JOIN_PRESENTATION;
            return JmodelPackage.Literals.JOIN_PRESENTATION;
          }
          if (value instanceof JunctionPointPresentation)
            return JmodelPackage.Literals.JUNCTION_POINT_PRESENTATION;
          // A merge whose model element was mapped to a UML2 DecisionNode is drawn as a decision.
          // So the same source merge type can yield two classes depending on how its model was
          // converted.
          if (value instanceof MergePresentation) {
            if (isDecisionMerge((MergePresentation) value))
              return JmodelPackage.Literals.DECISION_PRESENTATION; // Decision と同じものを使用
            return JmodelPackage.Literals.MERGE_PRESENTATION; // Merge Presentation
          }
          if (value instanceof ShallowHistoryPresentation)
            return JmodelPackage.Literals.SHALLOW_HISTORY_PRESENTATION;
          return null;
        }
        if (value instanceof StatePresentation) {
          if (value instanceof CompositeStatePresentation) {
            if (value instanceof SubactivityStatePresentation)
              return JmodelPackage.Literals.SUBACTIVITY_STATE_PRESENTATION;
            // A submachine state only keeps the submachine class when its state actually
            // references a submachine. Without one it is treated as an ordinary composite state.
            if (value instanceof SubmachineStatePresentation
                && ((SubmachineStatePresentation) value).getSubmachineState().getSubmachine() != null)
              return JmodelPackage.Literals.SUBMACHINE_STATE_PRESENTATION;
            return JmodelPackage.Literals.COMPOSITE_STATE_PRESENTATION;
          }
          if (value instanceof FinalStatePresentation) {
            if (diagram instanceof UActivityDiagram)
              return JmodelPackage.Literals.ACTIVITY_FINAL_PRESENTATION;
            return JmodelPackage.Literals.FINAL_STATE_PRESENTATION;
          }
          // For action states the stereotype is tested in a fixed order (flow final, signal
          // sending, signal receipt, accept time event), and the first exact match wins. A state
          // with no stereotype or any other stereotype becomes a plain action.
          if (value instanceof SimpleStatePresentation) {
            if (value instanceof ActionStatePresentation) {
              // フロー終了
              if (isFlowFinalNode((ActionStatePresentation) value))
                return JmodelPackage.Literals.FLOW_FINAL_PRESENTATION;
              // シグナル送信
              else if (isSignalSending((ActionStatePresentation) value))
                return JmodelPackage.Literals.SIGNAL_SENDING_PRESENTATION;
              // シグナル受信
              else if (isSignalReceipt((ActionStatePresentation) value))
                return JmodelPackage.Literals.SIGNAL_RECEIPT_PRESENTATION;
              // 時間イベント受信
              else if (isAcceptTimeEvent((ActionStatePresentation) value))
                return JmodelPackage.Literals.ACCEPT_TIME_EVENT_PRESENTATION;
              // 通常のアクション
              return JmodelPackage.Literals.ACTION_PRESENTATION;
            }
            // Activity parameter nodes and pins are tested before the generic object node. Pins
            // other than input or output pins are dropped with null.
            if (value instanceof ObjectFlowStatePresentation) {
              if (value instanceof ActivityParameterNodePresentation)
                return JmodelPackage.Literals.ACTIVITY_PARAMETER_NODE_PRESENTATION;
              if (value instanceof PinPresentation) {
                if (value instanceof InputPinPresentation)
                  return JmodelPackage.Literals.INPUT_PIN_PRESENTATION;
                if (value instanceof OutputPinPresentation)
                  return JmodelPackage.Literals.OUTPUT_PIN_PRESENTATION;
                return null; // 未サポートのPin
              }
              return JmodelPackage.Literals.OBJECT_NODE_PRESENTATION; // Object flow state presentation
            }
            return null; // 未サポートの単純型
          }
          return null; // 未サポートのステート
        }
        // Any other state vertex is reported and left out
        UStateVertex stateVertex = ((StateVertexPresentation) value).getStateVertex();
        UCompositeState container = stateVertex.getContainer();
        // State vertices that are neither pseudo states nor states are reported as a warning. The
        // warning uses the same message key and diagnostic code as checkContainment and names the
        // vertex and its container.
        String target = MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_containment,
            describeElement(stateVertex), describeElement(container));
        getDiagnosticChain().add(
            new BasicDiagnostic(Diagnostic.WARNING, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1004, target, new Object[] {
                stateVertex, container }));
        // The presentation is stored against null before null is returned. This is the only branch
        // of this method that stores anything.
        storeInDelegate(value, null);
        return null;
      }
      if (value instanceof SwimlanePresentation)
        return JmodelPackage.Literals.SWIMLANE_PRESENTATION;
      if (value instanceof TerminationPresentation)
        return JmodelPackage.Literals.SEQUENCE_DESTRUCTION_PRESENTATION;
      // Text is tested before label; getLabelText casts a TextPresentation to LabelPresentation,
      // so text is the more specific type and would otherwise map to the label class.
      if (value instanceof TextPresentation)
        return JmodelPackage.Literals.TEXT_PRESENTATION;
      if (value instanceof LabelPresentation)
        return JmodelPackage.Literals.LABEL_PRESENTATION;
      // Any rectangle not matched above, including unknown subtypes, gets the generic rectangle
      // class rather than null.
      return JmodelPackage.Literals.RECT_PRESENTATION; // Rect Presentation
    }
    if (value instanceof TimeConstraintPresentation)
      return JmodelPackage.Literals.TIME_CONSTRAINT_PRESENTATION;
    if (value instanceof UDiagram) {
      // Diagrams are classified by their type string. A null type is turned into a string that
      // matches no case, which avoids the NullPointerException a switch on a null String would
      // throw and sends it to default. Any unrecognised type name yields null, so that diagram
      // gets no counterpart.
      switch (Objects.toString(((UDiagram) value).getDiagramType(), "")) {
      case "Activity Diagram":
        return JmodelPackage.Literals.ACTIVITY_DIAGRAM;
      case "Class Diagram":
        return JmodelPackage.Literals.CLASS_DIAGRAM;
      case "CompositeStructure Diagram":
        return JmodelPackage.Literals.COMPOSITE_STRUCTURE_DIAGRAM;
      case "Sequence Diagram":
        return JmodelPackage.Literals.SEQUENCE_DIAGRAM;
      case "StateChart Diagram":
        return JmodelPackage.Literals.STATE_MACHINE_DIAGRAM;
      case "UseCase Diagram":
        return JmodelPackage.Literals.USE_CASE_DIAGRAM;
      default:
        return null;
      }
    }
    // Any object outside these families, such as a model element, yields null from this override.
    return null;
  }

  /**
   * Composite groups get their own rule in checkElementCount; every other element uses the
   * superclass acceptance.
   */
  @Override
  protected boolean accepts(Object element, EClass eClass) {
    if (element instanceof CompositeJomtPresentation) {
      return checkElementCount((CompositeJomtPresentation) element, eClass);
    }
    return super.accepts(element, eClass);
  }

  /**
   * The superclass check must pass first. Only jomt presentations then get the extra owner check,
   * and other UPresentation kinds are accepted as soon as the superclass accepts them.
   */
  @Override
  protected boolean acceptsPresentation(UPresentation presentation, EClass eClass) {
    if (!super.acceptsPresentation(presentation, eClass))
      return false;

    // Only checks Jomt presentation
    if (presentation instanceof JomtPresentation)
      return checkContainment((JomtPresentation) presentation, eClass);
    else
      return true;
  }

  /**
   * A presentation without an owner frame is accepted at once. One whose owner exists but did not
   * resolve is rejected with a warning naming the element and its diagram. For example, a pin
   * whose owning action was dropped is dropped too, so owners have to be processed before their
   * contents for resolve to see them.
   */
  protected boolean checkContainment(JomtPresentation element, EClass eClass) {
    IRectPresentation ownerFrame = getOwnerFrame(element);
    if (ownerFrame != null && resolve(ownerFrame) == null) {
      // Ignore a presentation whose owner was not imported
      UDiagram diagram = element.getDiagram();
      String target = MessageFormat.format(AstahToEmfMessages.Diagnostic_ignore_containment,
          describeElement(element), describeElement(diagram));
      getDiagnosticChain().add(
          new BasicDiagnostic(Diagnostic.WARNING, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1004, target, new Object[] {
              element, diagram }));
      return false;
    }
    return true;
  }

  /**
   * A group is kept only if it passes acceptsPresentation and at least two of its members resolve.
   * With three members of which one was dropped, the count is 2 and the group stays. With two
   * members and one dropped, the count is 1 and the group is rejected.
   */
  protected boolean checkElementCount(CompositeJomtPresentation group, EClass eClass) {
    if (!acceptsPresentation(group, eClass))
      return false;
    long validElementCount = group.getElements().stream().filter((member) -> resolve(member) != null)
        .count();
    return validElementCount >= 2;
  }

  /**
   * Handles two references itself and passes every other case to the superclass. For the style
   * reference on a styled target the superclass is never called, even when getStyleMap returns
   * null and nothing is set.
   */
  @Override
  protected void applyReference(EReference reference, Object value, EObject target) {
    if (reference == DIPackage.Literals.DIAGRAM_ELEMENT__STYLE) {
      if (ModelPackage.Literals.STYLED_ELEMENT.isInstance(target)) {
        // The raw map from getStyleMap is copied into a new StyleMap after it is attached to the
        // target, so the target always receives a fresh map rather than the source map.
        Map styleValue = getStyleMap(value);
        if (styleValue != null) {
          StyleMap styleMap = JmodelFactory.eINSTANCE.createStyleMap();
          getSetting(reference, value, target).set(styleMap);
          styleMap.getStyles().putAll(styleValue);
        }
        return;
      }
    } else if (reference == JmodelPackage.Literals.PRESENTATION__NAME_LABEL) {
      // Transition targets get a newly built label instead of the mapped name presentation. The
      // value must be a TransitionPresentation because of the cast.
      if (JmodelPackage.Literals.TRANSITION_PRESENTATION.isInstance(target)) {
        // Transition
        EObject label = createTransitionLabel((TransitionPresentation) value);
        getSetting(reference, value, target).set(label);
        return;
      }
    }
    super.applyReference(reference, value, target);
  }

  /**
   * Builds a detached label copying height, width, location and local movement from the
   * transition's name presentation. When the transition has no name presentation, a label with
   * factory defaults is returned rather than null.
   */
  protected EObject createTransitionLabel(TransitionPresentation value) {
    net.astah.jmodel.LabelPresentation label = JmodelFactory.eINSTANCE.createLabelPresentation();
    ILabelPresentation source = value.getNamePresentation();
    if (source != null) {
      label.setHeight(source.getHeight());
      label.setWidth(source.getWidth());
      label.setLocation(toPoint(source.getLocation()));
      label.setLocalMovement(toGeomPoint(source.getLocalMovement()));
    }
    return label;
  }

  /**
   * Dispatches on the classifier ID of the class that declares the reference and then on the
   * reference's feature ID. Every combination not handled below goes straight to the superclass.
   */
  @Override
  protected void applyFeatureValue(EReference reference, Object value, EObject target) {
    EClass eClass = reference.getEContainingClass();
    switch (eClass.getClassifierID()) {
    // The feature IDs used here are the same ones getFeatureValue answers with
    // getSourcePresentation and getTargetPresentation. After the superclass applies the reference,
    // message presentations also get their gate or message end fixed and their occurrence attached
    // to an interaction operand.
    case 16:
      switch (reference.getFeatureID()) {
      case 68:
        super.applyFeatureValue(reference, value, target);
        if (value instanceof MessagePresentation) {
          // The superclass call runs before these two steps, and both steps read the target's
          // message and end elements after it. The final flag of attachMessageEnd picks the send
          // end here and the receive end in the next case.
          applySendGate((MessagePresentation) value, (SequenceMessagePresentation) target);
          attachMessageEnd((MessagePresentation) value, (SequenceMessagePresentation) target, false);
        }
        break;
      case 69:
        super.applyFeatureValue(reference, value, target);
        if (value instanceof MessagePresentation) {
          applyReceiveGate((MessagePresentation) value, (SequenceMessagePresentation) target);
          attachMessageEnd((MessagePresentation) value, (SequenceMessagePresentation) target, true);
        }
        break;
      default:
        super.applyFeatureValue(reference, value, target);
      }
      break;
    // For execution specifications and sequence destructions, the model reference is replaced by a
    // resolved UML2 object instead of the mapped model element. The casts require an
    // ActivationPresentation or a TerminationPresentation as the value for those targets. All
    // other targets keep the superclass behaviour.
    case 90:
      switch (reference.getFeatureID()) {
      case 11:
        if (target instanceof ExecutionSpecificationPresentation) {
          Object repSpec = resolveActivationSpec((ActivationPresentation) value,
              (ExecutionSpecificationPresentation) target);
          getSetting(reference, value, target).set(repSpec);
        } else if (target instanceof SequenceDestructionPresentation) {
          Object repTarget = resolveTerminationTarget((TerminationPresentation) value,
              (SequenceDestructionPresentation) target);
          getSetting(reference, value, target).set(repTarget);
        } else {
          super.applyFeatureValue(reference, value, target);
        }
        break;
      default:
        super.applyFeatureValue(reference, value, target);
      }
      break;
    default:
      super.applyFeatureValue(reference, value, target);
    }
  }

  /**
   * Only reply messages are changed here; other sorts, lost messages and targets without a message
   * leave the send end as it is. A reply that starts at a gate gets a converted gate linked to a
   * new gate presentation with the target's gate bounds. A reply that starts on an execution
   * specification gets the reply end of that specification.
   */
  protected void applySendGate(MessagePresentation value, SequenceMessagePresentation target) {
    if (value.isLostMsgPresentation()) {
      // Lost Message の場合は何もしない。
      return;
    }
    Message message = target.getMessage();
    MessageSort messageSort = message != null ? message.getMessageSort() : null;
    if (messageSort == MessageSort.REPLY_LITERAL) {
      EObject ending = target.getSourceEnd() != null ? target.getSourceEnd().getElement() : null;
      if (ending instanceof Gate) {
        // 複製したゲートに位置を適用し、送信端とする
        Gate gate = GateConverter.convert((Gate) ending);
        GateLinker.link(gate, JmodelFactory.eINSTANCE.createGatePresentation(), target.getGateBounds());
        MessageLinker.setSendEnd(message, gate);
      } else if (ending instanceof ExecutionSpecification) {
        MessageLinker.setSendEnd(message, ExecutionSpecUtil
            .replyEnd((ExecutionSpecification) ending));
      }
    }
  }

  /**
   * For replies, only a gate end is replaced, by a converted gate linked to a new gate
   * presentation as in applySendGate; a reply ending on an execution specification is left as it
   * is. For all other known sorts, a gate is used directly without conversion, and an execution
   * specification supplies a receive end chosen by the message sort. A missing message means a
   * null sort, and nothing is done.
   */
  protected void applyReceiveGate(MessagePresentation value, SequenceMessagePresentation target) {
    if (value.isLostMsgPresentation()) {
      // Lost Message の場合は何もしない
      return;
    }
    Message message = target.getMessage();
    MessageSort messageSort = message != null ? message.getMessageSort() : null;
    EObject ending = target.getTargetEnd() != null ? target.getTargetEnd().getElement() : null;

    if (messageSort == MessageSort.REPLY_LITERAL) {
      if (ending instanceof Gate) {
        // 複製したゲートに位置を適用し、受信端とする
        Gate gate = GateConverter.convert((Gate) ending);
        GateLinker.link(gate, JmodelFactory.eINSTANCE.createGatePresentation(), target.getGateBounds());
        MessageLinker.setReceiveEnd(message, gate);
      }
    } else if (messageSort != null) {
      if (ending instanceof Gate) {
        MessageLinker.setReceiveEnd(message, (Gate) ending);
      } else if (ending instanceof ExecutionSpecification) {
        MessageLinker.setReceiveEnd(message, ExecutionSpecUtil
            .receiveEnd((ExecutionSpecification) ending, messageSort));
      }
    }
  }

  /**
   * Moves the message's send or receive occurrence into the mapped UML2 operand of the source
   * message. Nothing happens when the operand did not map or the end is not a
   * MessageOccurrenceSpecification, for example a gate. Because fragments is a containment list in
   * UML2, adding the occurrence moves it out of any earlier owner.
   */
  protected void attachMessageEnd(MessagePresentation value, SequenceMessagePresentation target,
      boolean receiveEnd) {
    InteractionOperand operand = (InteractionOperand) lookup(getMessageOperand(value));
    if (operand != null) {
      Message message = target.getMessage();
      MessageEnd messageEnd = receiveEnd ? message.getReceiveEvent() : message.getSendEvent();
      if (messageEnd instanceof MessageOccurrenceSpecification) {
        operand.getFragments().add((MessageOccurrenceSpecification) messageEnd);
      }
    }
  }

  /**
   * Returns the source operand of the message, redirected to the first operand when the enclosing
   * combined fragment uses ASSERT. For example, a message in the second operand of an assert
   * fragment is attached to operand 0. A message without a model or without an operand gives null,
   * and attachMessageEnd then does nothing.
   */
  protected UInteractionOperand getMessageOperand(MessagePresentation msgPresentation) {
    UMessage message = msgPresentation.getMessage();
    UInteractionOperand operand = message != null ? message.getOperand() : null;
    if (operand != null) {
      UCombinedFragment combinedFragment = operand.getEnclosingFragment();
      if (Objects.equals(combinedFragment.getOperator(), UInteractionOperator.ASSERT)
          && !combinedFragment.getOperands().isEmpty()) {
        operand = (UInteractionOperand) combinedFragment.getOperands().get(0);
      }
    }
    return operand;
  }

  /**
   * Finds the UML2 execution specification through the lifeline mapped from the activation's
   * father model. If there is no father, or its model did not map to a Lifeline, the result is
   * null and null is set on the target.
   */
  protected Object resolveActivationSpec(ActivationPresentation value,
      ExecutionSpecificationPresentation newTarget) {
    ILabelPresentation lifeline = value.getFather();
    if (lifeline != null) {
      EObject owner = lookup(lifeline.getModel());
      if (owner instanceof Lifeline) {
        return LifelineUtil.findExecutionSpecification((Lifeline) owner);
      }
    }
    return null;
  }

  /**
   * A destruction occurrence mapped directly is used as it is. A mapped Message supplies its
   * receive event, and anything else, including an unmapped model, gives null.
   */
  protected Object resolveTerminationTarget(TerminationPresentation value,
      SequenceDestructionPresentation newTarget) {
    EObject target = lookup(value.getModel());
    if (target instanceof DestructionOccurrenceSpecification) {
      return target;
    } else if (target instanceof Message) {
      return ((Message) target).getReceiveEvent();
    } else {
      return null;
    }
  }

  /**
   * Features from packages other than jmodel go to the superclass. Jmodel features are answered by
   * a switch on the containing class ID and then the feature ID, and every unhandled pair returns
   * null. Most branches cast without checking, so they assume the value is the source type that
   * findEClass chose for that class. Branches that test instanceof serve classes shared by several
   * source types.
   */
  @Override
  protected Object getFeatureValue(EStructuralFeature feature, Object value) {
    EClass subjectClass = feature.getEContainingClass();
    if (subjectClass.getEPackage() != JmodelPackage.eINSTANCE) {
      // Not a jmodel class.
      return super.getFeatureValue(feature, value);
    }
    int subjectClassID = subjectClass.getClassifierID();
    switch (subjectClassID) {
    // This value is also returned for class 100, feature 97.
    case 0:
      switch (feature.getFeatureID()) {
      case 97:
        return ((ActionStatePresentation) value).isSignalReverse();
      default:
        return null;
      }
    case 3:
      switch (feature.getFeatureID()) {
      case 86:
        return ((TransitionPresentation) value).getWeightPresentation();
      default:
        return null;
      }
    case 6:
      switch (feature.getFeatureID()) {
      case 106:
        return ((ObjectFlowStatePresentation) value).getExceptionPresentation();
      case 107:
        return ((ObjectFlowStatePresentation) value).getEffectPresentation();
      case 108:
        return ((ObjectFlowStatePresentation) value).getStreamPresentation();
      default:
        return null;
      }
    case 7:
      switch (feature.getFeatureID()) {
      case 94:
        return ((SwimlanePresentation) value).getPreviousLane();
      case 95:
        return ((SwimlanePresentation) value).getNextLane();
      case 96:
        return ((SwimlanePresentation) value).isHorizontal();
      case 104:
        return ((SwimlanePresentation) value).getNameBlockHeight();
      default:
        return null;
      }
    case 10:
      switch (feature.getFeatureID()) {
      case 153:
        return ((AssociationClassPresentation) value).getPoints();
      default:
        return null;
      }
    // List-valued association features are gathered from the A and B ends by helper methods below,
    // with end A first.
    case 12:
      switch (feature.getFeatureID()) {
      case 90:
        return getQualifierBoxes((AssociationPresentation) value);
      case 93:
        return getRoleLabels((AssociationPresentation) value);
      case 94:
        return getMultiplicityLabels((AssociationPresentation) value);
      case 101:
        return getRoleConstraints((AssociationPresentation) value);
      case 102:
        return ((AssociationPresentation) value).getMultiplicityVisibility();
      case 103:
        return ((AssociationPresentation) value).getRoleNameVisibility();
      default:
        return null;
      }
    case 13:
      switch (feature.getFeatureID()) {
      // Classes answered only for feature 0 are shared by several source types. Each is answered
      // by testing the concrete source type, and null is returned when none of the tested types
      // matches.
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getAttributeConstraintVisibility();
        }
        return null;
      default:
        return null;
      }
    case 14:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getAttributeStereotypeVisibility();
        }
        return null;
      default:
        return null;
      }
    case 15:
      switch (feature.getFeatureID()) {
      case 0:
        return ((IBinaryRelationNameDirectionPresentation) value).getNameDirectionVisible();
      case 1:
        return ((IBinaryRelationNameDirectionPresentation) value).getNameDirectionReverse();
      default:
        return null;
      }
    case 16:
      switch (feature.getFeatureID()) {
      case 68:
        return ((BinaryRelationPresentation) value).getSourcePresentation();
      case 69:
        return ((BinaryRelationPresentation) value).getTargetPresentation();
      case 70:
        return getSourcePoint((BinaryRelationPresentation) value);
      case 71:
        return getTargetPoint((BinaryRelationPresentation) value);
      case 82:
        return ((BinaryRelationPresentation) value).isVisibility();
      default:
        return null;
      }
    case 20:
      switch (feature.getFeatureID()) {
      case 102:
        return ((ClassifierPresentation) value).isClassNameItalic();
      case 104:
        return ((ClassifierPresentation) value).isActive();
      case 113:
        return getInvisibleFeatureList((ClassifierPresentation) value);
      case 114:
        return isAllAttributesVisible((ClassifierPresentation) value);
      case 115:
        return isAllOperationsVisible((ClassifierPresentation) value);
      case 116:
        return isVisibilityKindVisible((ClassifierPresentation) value);
      case 117:
        return ((ClassifierPresentation) value).getAttributeTypeVisibility();
      case 118:
        return ((ClassifierPresentation) value).getAttributeInitValueVisibility();
      case 131:
        return ((ClassifierPresentation) value).getClassType();
      case 135:
        return ((ClassifierPresentation) value).getInterfaceType();
      case 145:
        return ((ClassifierPresentation) value).isTemplateParameterMultiline();
      case 146:
        return ((ClassifierPresentation) value).isTemplateParameterVisibility();
      case 147:
        return ((ClassifierPresentation) value).isBoundClassTemplateParameterVisibility();
      case 148:
        return ((ClassifierPresentation) value).isBoundClassTemplateParameterNameVisibility();
      default:
        return null;
      }
    case 21:
      switch (feature.getFeatureID()) {
      case 92:
        return getGuardLabels((CombinedFragmentPresentation) value);
      case 94:
        return getOperandOffsetList((CombinedFragmentPresentation) value);
      default:
        return null;
      }
    case 22:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    // The group's raw element list is returned as is, including members that did not resolve; only
    // checkElementCount filters by resolve.
    case 25:
      switch (feature.getFeatureID()) {
      case 55:
        return ((CompositeJomtPresentation) value).getElements();
      default:
        return null;
      }
    case 26:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    case 27:
      switch (feature.getFeatureID()) {
      case 56:
        return ((ContainmentGroupPresentation) value).getBundledDirection();
      case 58:
        return ((ContainmentGroupPresentation) value).getSharedPresentations();
      case 60:
        return ((ContainmentGroupPresentation) value).getSourceEndX();
      case 61:
        return ((ContainmentGroupPresentation) value).getSourceEndY();
      default:
        return null;
      }
    case 28:
      switch (feature.getFeatureID()) {
      case 87:
        return ((ContainmentPresentation) value).getSharedGroup();
      default:
        return null;
      }
    case 36:
      switch (feature.getFeatureID()) {
      case 95:
        return ((EntryPointPresentation) value).getNamePresentation();
      default:
        return null;
      }
    case 40:
      switch (feature.getFeatureID()) {
      case 95:
        return ((ExitPointPresentation) value).getNamePresentation();
      default:
        return null;
      }
    case 42:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    case 48:
      switch (feature.getFeatureID()) {
      case 101:
        return ((ActivationPresentation) value).getAllMessages();
      default:
        return null;
      }
    case 49:
      switch (feature.getFeatureID()) {
      case 56:
        return ((GeneralizationGroupPresentation) value).getBundledDirection();
      case 58:
        return ((GeneralizationGroupPresentation) value).getSharedPresentations();
      case 60:
        return ((GeneralizationGroupPresentation) value).getSourceEndX();
      case 61:
        return ((GeneralizationGroupPresentation) value).getSourceEndY();
      default:
        return null;
      }
    case 50:
      switch (feature.getFeatureID()) {
      case 87:
        return ((GeneralizationPresentation) value).getSharedGroup();
      default:
        return null;
      }
    case 53:
      switch (feature.getFeatureID()) {
      case 91:
        return getImageSource((ImagePresentation) value);
      default:
        return null;
      }
    case 58:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    case 59:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    case 60:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    // Servers are read only from activations, state invariants and terminations; any other source
    // gives null.
    case 61:
      switch (feature.getFeatureID()) {
      case 67:
        if (value instanceof ActivationPresentation) {
          return ((ActivationPresentation) value).getServers();
        }
        if (value instanceof StateInvariantPresentation) {
          return ((StateInvariantPresentation) value).getServers();
        }
        if (value instanceof TerminationPresentation) {
          return ((TerminationPresentation) value).getServers();
        }
        return null;
      default:
        return null;
      }
    // Location is normally the presentation's converted location, but a duration constraint uses
    // the first of its path points instead. Local movement becomes an Offset, and the owner frame
    // comes from getOwnerFrame, the same rule checkContainment uses.
    case 65:
      switch (feature.getFeatureID()) {
      case 32:
        return getOwnerFrame((JomtPresentation) value);
      case 33:
        if (value instanceof DurationConstraintPresentation) {
          return getFirstPoint((DurationConstraintPresentation) value);
        }
        return toPoint(((JomtPresentation) value).getLocation());
      case 34:
        return toGeomPoint(((JomtPresentation) value).getLocalMovement());
      case 36:
        return ((JomtPresentation) value).getDepth();
      case 40:
        return isConstraintVisible((JomtPresentation) value);
      case 46:
        return ((JomtPresentation) value).getGroup();
      case 51:
        return getNotationKind((JomtPresentation) value);
      default:
        return null;
      }
    case 67:
      switch (feature.getFeatureID()) {
      case 69:
        return ((LabelPresentation) value).getVisibility();
      case 72:
        return getLabelText(value);
      case 73:
        return ((LabelPresentation) value).getAutoResize();
      default:
        return null;
      }
    case 68:
      switch (feature.getFeatureID()) {
      case 101:
        return getLifelineClients((ClassifierRolePresentation) value);
      case 112:
        return ((ClassifierRolePresentation) value).getLifelineLength();
      default:
        return null;
      }
    case 69:
      switch (feature.getFeatureID()) {
      case 59:
        return ((LinePresentation) value).getLineType();
      case 60:
        return ((LinePresentation) value).getStartArrow();
      case 61:
        return ((LinePresentation) value).getEndArrow();
      default:
        return null;
      }
    case 74:
      switch (feature.getFeatureID()) {
      case 84:
        return ((NoteAnchorPresentation) value).getAnnotatedElement();
      default:
        return null;
      }
    case 77:
      switch (feature.getFeatureID()) {
      case 95:
        return ((ObjectFlowStatePresentation) value).getBaseVisibility();
      case 96:
        return ((ObjectFlowStatePresentation) value).getNameVisibility();
      case 102:
        return ((ObjectFlowStatePresentation) value).getOrderingPresentation();
      case 103:
        return ((ObjectFlowStatePresentation) value).getUpperBoundPresentation();
      case 104:
        return ((ObjectFlowStatePresentation) value).getControlPresentation();
      default:
        return null;
      }
    case 78:
      switch (feature.getFeatureID()) {
      case 96:
        return ((ObjectPresentation) value).getBaseVisibility();
      case 97:
        return ((ObjectPresentation) value).getNameVisibility();
      default:
        return null;
      }
    case 79:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getOperationConstraintVisibility();
        }
        return null;
      default:
        return null;
      }
    case 80:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getOperationStereotypeVisibility();
        }
        return null;
      default:
        return null;
      }
    case 82:
      switch (feature.getFeatureID()) {
      case 100:
        return ((PackagePresentation) value).isWithinBodyName();
      default:
        return null;
      }
    case 83:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getParameterVisibility();
        }
        if (value instanceof MessagePresentation) {
          return ((MessagePresentation) value).getParameterVisibility();
        }
        if (value instanceof MessageCLPresentation) {
          return ((MessageCLPresentation) value).getParameterVisibility();
        }
        return null;
      case 1:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getParameterTypeVisibility();
        }
        if (value instanceof MessagePresentation) {
          return ((MessagePresentation) value).getParameterTypeVisibility();
        }
        if (value instanceof MessageCLPresentation) {
          return ((MessageCLPresentation) value).getParameterTypeVisibility();
        }
        return null;
      default:
        return null;
      }
    case 84:
      switch (feature.getFeatureID()) {
      case 93:
        return ((PartPresentation) value).getNameVisibility();
      case 94:
        return ((PartPresentation) value).getMultiplicityVisibility();
      case 95:
        return ((PartPresentation) value).isInternalPart();
      case 96:
        return ((PartPresentation) value).getTypeVisibility();
      default:
        return null;
      }
    case 85:
      switch (feature.getFeatureID()) {
      case 57:
        // A duration constraint reports no link points here because its first point is already
        // used as its location in class 65, feature 33.
        if (value instanceof DurationConstraintPresentation) {
          // Duration constraint presentation has no link points.
          return ECollections.emptyEList();
        }
        return toPointList(((PathPresentation) value).getPoints());
      case 58:
        return ((PathPresentation) value).getNamePresentation();
      case 65:
        return ((PathPresentation) value).getStereotypePresentations();
      case 67:
        return ((PathPresentation) value).getConstraintPresentations();
      default:
        return null;
      }
    case 86:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getPathVisibility();
        }
        if (value instanceof PackagePresentation) {
          return ((PackagePresentation) value).getPathVisibility();
        }
        return null;
      default:
        return null;
      }
    case 87:
      switch (feature.getFeatureID()) {
      case 105:
        return ((PinPresentation) value).getNamePresentation();
      case 106:
        return ((PinPresentation) value).getStatePresentation();
      default:
        return null;
      }
    case 88:
      switch (feature.getFeatureID()) {
      case 62:
        return toPointList(((PolyLinePresentation) value).getPoints());
      default:
        return null;
      }
    case 89:
      switch (feature.getFeatureID()) {
      case 91:
        return ((PortPresentation) value).getNamePresentation();
      case 92:
        return ((PortPresentation) value).getTypeVisibility();
      case 93:
        return ((PortPresentation) value).getNameVisibility();
      case 94:
        return ((PortPresentation) value).getMultiplicityVisibility();
      default:
        return null;
      }
    // Feature 23 is always false whatever the source. Clients and servers are filtered by the
    // helpers below, so relation ends and port or pin ownership are not copied into these lists.
    case 90:
      switch (feature.getFeatureID()) {
      case 9:
        return ((UPresentation) value).isUnsolvedFlag();
      case 11:
        return getModelElement((UPresentation) value);
      case 16:
        return getNonRelationClients((UPresentation) value);
      case 17:
        return getNonFirstServers((UPresentation) value);
      case 20:
        return ((UPresentation) value).getVersion();
      case 21:
        return isStereotypeShown((UPresentation) value);
      case 23:
        return false;
      case 24:
        return ((UPresentation) value).getAllExtensionProperties();
      case 26:
        return getIconNames((UPresentation) value);
      case 29:
        return getMiniIconPaths((UPresentation) value);
      default:
        return null;
      }
    case 94:
      switch (feature.getFeatureID()) {
      case 91:
        return getQualifierBoxTypeVisibility((QualifierBoxPresentation) value);
      default:
        return null;
      }
    case 96:
      switch (feature.getFeatureID()) {
      case 59:
        return ((RectPresentation) value).getWidth();
      case 60:
        return ((RectPresentation) value).getHeight();
      default:
        return null;
      }
    case 97:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ClassifierPresentation) {
          return ((ClassifierPresentation) value).getReturnTypeVisibility();
        }
        return null;
      default:
        return null;
      }
    case 98:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof MessagePresentation) {
          return ((MessagePresentation) value).getReturnValueVariableVisibility();
        }
        if (value instanceof MessageCLPresentation) {
          return ((MessageCLPresentation) value).getReturnValueVariableVisibility();
        }
        return null;
      default:
        return null;
      }
    case 99:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof MessagePresentation) {
          return ((MessagePresentation) value).getReturnValueVisibility();
        }
        if (value instanceof MessageCLPresentation) {
          return ((MessageCLPresentation) value).getReturnValueVisibility();
        }
        return null;
      default:
        return null;
      }
    case 100:
      switch (feature.getFeatureID()) {
      case 97:
        return ((ActionStatePresentation) value).isSignalReverse();
      default:
        return null;
      }
    case 101:
      switch (feature.getFeatureID()) {
      case 68:
        return ((TerminationPresentation) value).getRelatedAp();
      default:
        return null;
      }
    case 102:
      switch (feature.getFeatureID()) {
      case 69:
        // The related termination is read only when the activation has a father; otherwise null is
        // returned.
        if (((ActivationPresentation) value).getFather() != null) {
          return ((ActivationPresentation) value).getRelatedTp();
        }
        return null;
      case 80:
        return ((ActivationPresentation) value).getAutoResize();
      case 81:
        return ((ActivationPresentation) value).getVisibility();
      case 96:
        return ((ActivationPresentation) value).getTermPs();
      default:
        return null;
      }
    case 103:
      switch (feature.getFeatureID()) {
      case 89:
        return ((MessagePresentation) value).getIndex();
      case 104:
        return getTimeConstraint((MessagePresentation) value);
      default:
        return null;
      }
    case 106:
      switch (feature.getFeatureID()) {
      case 94:
        return ((StatePresentation) value).getAllActionVisibility();
      case 98:
        if (value instanceof CompositeStatePresentation) {
          // Region offsets come back as primitive double arrays and are wrapped by Guava's
          // Doubles.asList, a fixed-size List view over the array. Non-composite states give null
          // for the offsets but false for the depth flag.
          return Doubles.asList(((CompositeStatePresentation) value).getHorizontalRegionOffsets());
        }
        return null;
      case 106:
        if (value instanceof CompositeStatePresentation) {
          return Doubles.asList(((CompositeStatePresentation) value).getVerticalRegionOffsets());
        }
        return null;
      case 108:
        if (value instanceof CompositeStatePresentation) {
          return ((CompositeStatePresentation) value).isSettingDepth();
        }
        return false;
      default:
        return null;
      }
    case 108:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    case 110:
      switch (feature.getFeatureID()) {
      case 0:
        if (value instanceof ForkPresentation) {
          return ((ForkPresentation) value).isSwimlaneIndependent();
        }
        if (value instanceof JoinPresentation) {
          return ((JoinPresentation) value).isSwimlaneIndependent();
        }
        return null;
      default:
        return null;
      }
    case 112:
      switch (feature.getFeatureID()) {
      case 84:
        return ((TemplateBindingPresentation) value).getBoundInfoPresentation();
      default:
        return null;
      }
    case 113:
      switch (feature.getFeatureID()) {
      case 91:
        return ((TextPresentation) value).getText();
      default:
        return null;
      }
    case 114:
      switch (feature.getFeatureID()) {
      case 55:
        // The time constraint's first server is used as the constrained element; any further
        // servers are not carried over.
        return ((TimeConstraintPresentation) value).getServer(0);
      case 56:
        return ((TimeConstraintPresentation) value).getNamePresentation();
      case 57:
        return toPointList(((TimeConstraintPresentation) value).getPoints());
      default:
        return null;
      }
    case 116:
      switch (feature.getFeatureID()) {
      case 86:
        return ((TransitionPresentation) value).getNamePresentation();
      default:
        return null;
      }
    case 118:
      switch (feature.getFeatureID()) {
      case 159:
        return ((UseCasePresentation) value).isWithinOvalName();
      default:
        return null;
      }
    case 122:
      switch (feature.getFeatureID()) {
      case 13:
        // A diagram's presentations are returned directly, and its namespace comes from the
        // overridden getDiagramNamespace.
        return ((UDiagram) value).getPresentations();
      case 17:
        return getDiagramNamespace((UDiagram) value);
      default:
        return null;
      }
    case 125:
      switch (feature.getFeatureID()) {
      case 19:
        return getFirstInteraction((UInteractionDiagram) value);
      case 20:
        return ((UInteractionDiagram) value).isMessageIndexVisible();
      case 21:
        return ((UInteractionDiagram) value).isFlatMessageIndex();
      case 22:
        return ((UInteractionDiagram) value).isMessageParamVisible();
      case 23:
        return ((UInteractionDiagram) value).isMessageParamTypeVisible();
      case 24:
        return ((UInteractionDiagram) value).isMessageParamDirectionKindVisible();
      default:
        return null;
      }
    case 130:
      switch (feature.getFeatureID()) {
      case 19:
        return ((UStateChartDiagram) value).getStateMachine();
      default:
        return null;
      }
    case 131:
      switch (feature.getFeatureID()) {
      case 19:
        return ((UActivityDiagram) value).getActivityGraph();
      default:
        return null;
      }
    case 132:
      switch (feature.getFeatureID()) {
      case 25:
        return ((USequenceDiagram) value).isMessageReturnValueVisible();
      case 26:
        return ((USequenceDiagram) value).isMessageReturnValueVariableVisible();
      default:
        return null;
      }
    case 133:
      switch (feature.getFeatureID()) {
      default:
        return null;
      }
    default:
      return null;
    }
  }

  /**
   * Only objects whose class is exactly LabelPresentation or TextPresentation get text; any other
   * subclass gives null. A non-empty label that is a transition's weight label is wrapped, so "3"
   * becomes "{weight=3}", while null or empty text is returned unchanged.
   */
  protected String getLabelText(Object value) {
    if (value.getClass() == LabelPresentation.class
        || value.getClass() == TextPresentation.class) {
      String t = ((LabelPresentation) value).getLabel();
      if (!Strings.isNullOrEmpty(t) && isWeightLabel(value)) {
        t = String.format("{weight=%s}", t);
      }
      return t;
    }
    return null;
  }

  /**
   * Only a plain LabelPresentation can be a weight label, and only when it is the very object its
   * transition returns from getWeightPresentation. Identity is used, so an equal but different
   * label does not count.
   */
  private boolean isWeightLabel(Object value) {
    if (value.getClass() == LabelPresentation.class) {
      LabelPresentation label = (LabelPresentation) value;
      Object composite = label.getCompositeParent();
      if (composite instanceof TransitionPresentation) {
        TransitionPresentation transition = (TransitionPresentation) composite;
        return transition.getWeightPresentation() == value;
      }
    }
    return false;
  }

  /**
   * Action states with the "process" or "internal_connector" stereotype always report notation
   * kind 0. Every other presentation reports its own notation type.
   */
  protected int getNotationKind(JomtPresentation value) {
    if (value instanceof ActionStatePresentation) {
      ActionStatePresentation actionState = (ActionStatePresentation) value;
      if (isProcessStereotype(actionState) || isInternalConnectorStereotype(actionState)) {
        return 0;
      }
    }
    return value.getNotationType();
  }

  private boolean isProcessStereotype(ActionStatePresentation actionState) {
    return Objects.equals(actionState.getStereotype(), "process");
  }

  private boolean isInternalConnectorStereotype(ActionStatePresentation actionState) {
    return Objects.equals(actionState.getStereotype(), "internal_connector");
  }

  /**
   * True only when the merge's model element was mapped to a UML2 DecisionNode, so the result
   * depends on model conversion having run first.
   */
  protected boolean isDecisionMerge(MergePresentation presentation) {
    EObject statevertex = lookup(presentation.getModel());
    return statevertex instanceof DecisionNode;
  }

  /**
   * Like isObjectFlowTransition below, this tests the class of the mapped model element; an
   * unmapped model gives false for both, and findEClass then drops the transition on activity
   * diagrams.
   */
  protected boolean isControlFlowTransition(TransitionPresentation transition) {
    return lookup(transition.getModel()) instanceof ControlFlow;
  }

  protected boolean isObjectFlowTransition(TransitionPresentation transition) {
    return lookup(transition.getModel()) instanceof ObjectFlow;
  }

  /**
   * These stereotype tests and isAcceptTimeEvent compare the whole stereotype string exactly, with
   * case and spaces, and a null stereotype never matches.
   */
  protected boolean isFlowFinalNode(ActionStatePresentation presentation) {
    return Objects.equals(presentation.getStereotype(), "flow_final_node");
  }

  protected boolean isSignalSending(ActionStatePresentation presentation) {
    return Objects.equals(presentation.getStereotype(), "signal sending");
  }

  protected boolean isSignalReceipt(ActionStatePresentation presentation) {
    return Objects.equals(presentation.getStereotype(), "signal receipt");
  }

  private boolean isAcceptTimeEvent(ActionStatePresentation presentation) {
    return Objects.equals(presentation.getStereotype(), "accept_time_event");
  }

  /**
   * Uses the first presentation of the vertex's containing composite state as the owner, cast to
   * IRectPresentation. A vertex without a state, without a container, or whose container has no
   * presentations falls back to the diagram's frame, which may be null.
   */
  protected IRectPresentation getPseudoStateParent(IPseudoStatePresentation presentation) {
    // Find out whether the parent is a composite state or top-level
    if (presentation.getStateVertex() != null) {
      UCompositeState parent = presentation.getStateVertex().getContainer();
      if (parent != null && !parent.getPresentations().isEmpty()) {
        return (IRectPresentation) parent.getPresentations().get(0);
      }
    }
    // Otherwise use the frame of the diagram as the owner
    return findFrame(presentation.getDiagram());
  }

  /**
   * Returns the first frame in the diagram's presentation order, or null when the diagram has
   * none.
   */
  private IFramePresentation findFrame(UDiagram diagram) {
    return (IFramePresentation) diagram.getPresentations().stream()
        .filter(IFramePresentation.class::isInstance)
        .findFirst().orElse(null);
  }

  /**
   * Ends are given in the order A then B; qualifier boxes and role labels follow the same pairing
   * through nonNullList.
   */
  protected List<ILabelPresentation> getMultiplicityLabels(AssociationPresentation association) {
    return nonNullList(association.getMultiplicityAPresentation(),
        association.getMultiplicityBPresentation());
  }

  protected List<IQualifierBoxPresentation> getQualifierBoxes(AssociationPresentation association) {
    return nonNullList(association.getQualifierBoxAPresentation(),
        association.getQualifierBoxBPresentation());
  }

  /**
   * Concatenates the role constraints of index 0 and then index 1 into a new mutable list;
   * nonNullList is not used here.
   */
  protected List<ILabelPresentation> getRoleConstraints(AssociationPresentation association) {
    List<ILabelPresentation> constraints = new ArrayList<>();
    constraints.addAll(association.getRoleConstraintPresentations(0));
    constraints.addAll(association.getRoleConstraintPresentations(1));
    return constraints;
  }

  protected List<ILabelPresentation> getRoleLabels(AssociationPresentation association) {
    return nonNullList(association.getRoleAPresentation(), association.getRoleBPresentation());
  }

  protected boolean isAllAttributesVisible(ClassifierPresentation value) {
    return value.getAllAttributeVisibility();
  }

  protected boolean isAllOperationsVisible(ClassifierPresentation value) {
    return value.getAllOperationVisibility();
  }

  protected boolean isVisibilityKindVisible(ClassifierPresentation value) {
    return value.getVisibilityKindVisibility();
  }

  /**
   * Each invisible feature is converted through observableAs into a UFeature. A null source list
   * gives null rather than an empty list.
   */
  protected List<UFeature> getInvisibleFeatureList(ClassifierPresentation value) {
    List astahSource = value.getInvisibleFeatures();
    return astahSource != null ? (List<UFeature>) astahSource.stream().map(observableAs(UFeature.class))
        .collect(Collectors.toList()) : null;
  }

  /**
   * An encoding failure wrapped in WrappedException becomes an error diagnostic that carries the
   * presentation and the cause. Null is returned so the import goes on without image data. Other
   * runtime exceptions are not caught here.
   */
  protected String getImageSource(ImagePresentation presentation) {
    try {
      return GraphicalConverter.encodeImagePng(presentation, this);
    } catch (WrappedException ex) {
      getDiagnosticChain().add(
          new BasicDiagnostic(Diagnostic.ERROR, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1003, AstahToEmfMessages.Diagnostic_unexpectedFailure,
              new Object[] { presentation, ex.getCause() }));
      return null;
    }
  }

  /**
   * Guard labels are cut to the number of operands of the mapped UML2 combined fragment; with 2
   * operands and 3 guard labels only the first 2 are kept. An unmapped fragment, no operands or no
   * guards give an empty list.
   */
  protected List<ILabelPresentation> getGuardLabels(CombinedFragmentPresentation presentation) {
    List<ILabelPresentation> guards = new ArrayList<>();
    EObject combinedFragment = lookup(presentation.getModel());
    if (combinedFragment instanceof CombinedFragment) {
      int operands = ((CombinedFragment) combinedFragment).getOperands().size();
      List<ILabelPresentation> allGuards = presentation.getAllGuardPresentations();
      if (operands > 0 && !allGuards.isEmpty()) {
        // Only as many guards as there are operands
        guards.addAll(allGuards.subList(0, Math.min(operands, allGuards.size())));
      }
    }
    return guards;
  }

  /**
   * Operand offsets are returned only when the mapped combined fragment has more than one operand.
   * Otherwise, including when the model did not map, an empty EList is returned.
   */
  protected List<Double> getOperandOffsetList(CombinedFragmentPresentation presentation) {
    EObject combinedFragment = lookup(presentation.getModel());
    if (combinedFragment instanceof CombinedFragment) {
      int operands = ((CombinedFragment) combinedFragment).getOperands().size();
      if (operands > 1) {
        return presentation.getOperandOffsets();
      }
    }
    return ECollections.emptyEList();
  }

  /**
   * Object flow states always report constraints as hidden, whatever their own setting.
   */
  protected boolean isConstraintVisible(JomtPresentation presentation) {
    if (presentation instanceof ObjectFlowStatePresentation) {
      return false;
    }

    return presentation.getConstraintVisibility();
  }

  /**
   * Chooses the owner whose resolution checkContainment requires. Activations of the activation
   * interface class use their father, and entry and exit points use their pseudo-state parent.
   * Activity parameter nodes use the diagram frame. Ports and pins use their first server when it
   * is a rectangle, and everything else uses its container, but in those last two cases the parent
   * counts only when findEClass maps it to a package-kind presentation. In every other case null
   * is returned, and null means there is no owner to check.
   */
  protected IRectPresentation getOwnerFrame(JomtPresentation presentation) {
    if (isInstanceOfClass(presentation, JmodelPackage.Literals.IACTIVATION_PRESENTATION)) {
      return ((ActivationPresentation) presentation).getFather();
    } else if (presentation instanceof EntryPointPresentation
        || presentation instanceof ExitPointPresentation) {
      return getPseudoStateParent((IPseudoStatePresentation) presentation);
    } else if (presentation instanceof ActivityParameterNodePresentation) {
      return findFrame(presentation.getDiagram());
    } else {
      IRectPresentation parent = null;
      if (isPortOrPin(presentation)) {
        IUPresentation owner = presentation.getServer(0);
        if (owner instanceof IRectPresentation) {
          parent = (IRectPresentation) owner;
        }
      } else {
        parent = presentation.getContainer();
      }
      if (parent != null && isInstanceOfClass(parent, JmodelPackage.Literals.IPACKAGE_PRESENTATION)) {
        return parent;
      }
      return null;
    }
  }

  protected boolean isPortOrPin(UPresentation element) {
    return (element instanceof PortPresentation) || (element instanceof PinPresentation);
  }

  /**
   * Returns the first converted path point, or null when there are none; an empty list gives null.
   */
  protected Point getFirstPoint(DurationConstraintPresentation presentation) {
    for (Point point : toPointList(presentation.getPoints())) {
      return point;
    }
    return null;
  }

  /**
   * Drops clients that are binary relations or ports and pins, so relation lines and attached
   * ports or pins do not appear among the copied clients. Each remaining client is cast to
   * UPresentation.
   */
  protected List<UPresentation> getNonRelationClients(UPresentation presentation) {
    return (List<UPresentation>) presentation.getClients().stream().filter((client) -> {
      return !(client instanceof BinaryRelationPresentation);
    }).filter((client) -> {
      return !isPortOrPin((UPresentation) client);
    }).collect(Collectors.toList());
  }

  /**
   * Binary relations always report no servers. Ports and pins drop their first server, which
   * getOwnerFrame already uses as their owner; the result is a subList view of the source list,
   * not a copy.
   */
  protected List<UPresentation> getNonFirstServers(UPresentation presentation) {
    if (presentation instanceof BinaryRelationPresentation) {
      return Collections.emptyList();
    }
    List astahServers = presentation.getServers();
    if (isPortOrPin(presentation)) {
      return astahServers.subList(1, astahServers.size());
    }
    return astahServers;
  }

  /**
   * Returns the first client that is a time constraint, in client order, or null when there is
   * none.
   */
  protected TimeConstraintPresentation getTimeConstraint(MessagePresentation presentation) {
    for (Object client : presentation.getClients()) {
      if (client instanceof TimeConstraintPresentation) {
        return (TimeConstraintPresentation) client;
      }
    }
    return null;
  }

  /**
   * Ports take the flag from getVisibility; all other presentations use their stereotype
   * visibility.
   */
  protected boolean isStereotypeShown(UPresentation presentation) {
    if (presentation instanceof PortPresentation) {
      return ((PortPresentation) presentation).getVisibility();
    }
    return presentation.getStereotypeVisibility();
  }

  protected List<String> getIconNames(UPresentation presentation) {
    return null;
  }

  /**
   * Each mini icon name is turned into a URI and kept only if the resource set's URI converter
   * reports it exists. Each missing icon adds an info diagnostic and is skipped. No icons at all
   * gives null, while icons that are all missing give an empty list; for example, two names with
   * one missing give a one-element list and one diagnostic.
   */
  protected List<String> getMiniIconPaths(UPresentation presentation) {
    List<?> miniIconNames = presentation.getMiniIcons();
    if (miniIconNames == null || miniIconNames.isEmpty()) {
      return null;
    }
    ResourceSet resourceSet = getResourceSet(presentation);
    List<String> miniIconPaths = new ArrayList<>();
    for (Object miniIconName : miniIconNames) {
      String miniIconPath = IconPathUtil.toUri(Objects.toString(miniIconName));
      if (resourceSet.getURIConverter().exists(URI.createURI(miniIconPath), null)) {
        miniIconPaths.add(miniIconPath);
      } else {
        String target = NLS.bind(AstahToEmfMessages.Diagnostic_ignore_icon,
            describeElement(presentation), miniIconName);
        getDiagnosticChain().add(
            new BasicDiagnostic(Diagnostic.INFO, "net.astah.importer.asta", AstaImporter.DIAG_CODE_1013, target,
                new Object[] { presentation, miniIconName }));
      }
    }
    return miniIconPaths;
  }

  /**
   * Keeps the clients whose findEClass result is the lifeline presentation interface or a subtype
   * of it.
   */
  protected List<IUPresentation> getLifelineClients(ClassifierRolePresentation presentation) {
    return (List<IUPresentation>) presentation.getClients().stream().filter(classMatcher(
        JmodelPackage.Literals.ILIFELINE_PRESENTATION)).collect(Collectors.toList());
  }

  /**
   * Returns the collaboration's first interaction, or null when the diagram has no collaboration
   * or the collaboration has no interactions.
   */
  protected UInteraction getFirstInteraction(UInteractionDiagram diagram) {
    UCollaboration collaboration = diagram.getCollaboration();
    if (collaboration != null) {
      for (Object interaction : collaboration.getInteractions()) {
        return (UInteraction) interaction;
      }
    }
    return null;
  }

  /**
   * Interaction diagrams take their owner from the collaboration, state chart diagrams from the
   * state machine context, and others from the superclass. An operation namespace is then lifted
   * to its owning classifier when that owner is a USubsystem or carries the "actor" stereotype.
   * For example, a sequence diagram for an operation of an actor ends up under the actor itself.
   */
  @Override
  protected UModelElement getDiagramNamespace(UDiagram diagram) {
    UModelElement namespace;
    if (diagram instanceof UInteractionDiagram) {
      namespace = getInteractionOwner((UInteractionDiagram) diagram);
    } else if (diagram instanceof UStateChartDiagram) {
      namespace = getStateMachineOwner((UStateChartDiagram) diagram);
    } else {
      namespace = super.getDiagramNamespace(diagram);
    }

    // An operation owned by a subsystem or an actor is replaced with its owner.
    if (namespace instanceof UOperation) {
      UClassifier owner = ((UOperation) namespace).getOwner();
      if (owner instanceof USubsystem || owner.hasStereotype("actor")) {
        namespace = owner;
      }
    }
    return namespace;
  }

  /**
   * The represented operation wins over the represented classifier, and the diagram's own
   * namespace is the fallback when neither is set or there is no collaboration.
   */
  protected UModelElement getInteractionOwner(UInteractionDiagram diagram) {
    UCollaboration collaboration = diagram.getCollaboration();
    if (collaboration != null) {
      UModelElement operation = collaboration.getRepresentedOperation();
      if (operation != null) {
        return operation;
      }
      UClassifier classifier = collaboration.getRepresentedClassifier();
      if (classifier != null) {
        return classifier;
      }
    }
    return diagram.getNamespace();
  }

  /**
   * The state machine's context is preferred; the diagram's namespace is used when there is no
   * state machine or it has no context.
   */
  protected UModelElement getStateMachineOwner(UStateChartDiagram diagram) {
    UStateMachine stateMachine = diagram.getStateMachine();
    if (stateMachine != null) {
      UModelElement context = stateMachine.getContext();
      if (context != null) {
        return context;
      }
    }
    return diagram.getNamespace();
  }

  /**
   * Source and target points are built from the stored end coordinates rather than from the path's
   * point list.
   */
  protected Point getSourcePoint(BinaryRelationPresentation binaryRel) {
    return new Point(binaryRel.getSourceEndX(), binaryRel.getSourceEndY());
  }

  protected Point getTargetPoint(BinaryRelationPresentation binaryRel) {
    return new Point(binaryRel.getTargetEndX(), binaryRel.getTargetEndY());
  }

  /**
   * Identity comparison decides whether the box is end A or end B of its parent association. A box
   * that is neither, or whose parent is not an association, gives null rather than false.
   */
  protected Boolean getQualifierBoxTypeVisibility(QualifierBoxPresentation presentation) {
    Object parent = presentation.getCompositeParent();
    if (parent instanceof AssociationPresentation) {
      AssociationPresentation assoc = (AssociationPresentation) parent;
      if (assoc.getQualifierBoxAPresentation() == presentation) {
        return assoc.getQualifierBoxATypeVisibility();
      } else if (assoc.getQualifierBoxBPresentation() == presentation) {
        return assoc.getQualifierBoxBTypeVisibility();
      }
    }
    return null;
  }

  /**
   * After the superclass stores the element, every tagged value of a diagram that would show on
   * the tagged value tab is reported as unsupported. The stored result is returned unchanged.
   */
  @Override
  public EObject store(Object key, EObject element) {
    EObject result = super.store(key, element);
    if (key instanceof UDiagram) {
      for (UTaggedValue taggedValue : (List<UTaggedValue>) (List) ((UDiagram) key).getTaggedValue()) {
        if (isShownOnTaggedValueTab(taggedValue)) {
          reportUnsupportedTaggedValue(taggedValue);
        }
      }
    }
    return result;
  }

  /**
   * Null points pass through as null, and toGeomPoint below does the same.
   */
  protected Point toPoint(Point2D point) {
    if (point != null) {
      return new Point(point.getX(), point.getY());
    }
    return null;
  }

  /**
   * A null array gives an empty list, while a null entry inside the array becomes a null element.
   */
  protected List<Point> toPointList(Point2D[] points) {
    List<Point> pointList = new ArrayList<>();
    if (points != null) {
      for (Point2D point : points) {
        pointList.add(toPoint(point));
      }
    }
    return pointList;
  }

  protected Offset toGeomPoint(Point2D point) {
    if (point != null) {
      return new Offset(point.getX(), point.getY());
    }
    return null;
  }

  protected <T> Predicate<T> referenceMatcher(EReference reference) {
    return classMatcher(reference.getEReferenceType());
  }

  /**
   * The predicate defers to isInstanceOfClass, so it inherits findEClass's lookups and null
   * handling.
   */
  protected <T> Predicate<T> classMatcher(EClass eClass) {
    return value -> isInstanceOfClass(value, eClass);
  }

  /**
   * Runs findEClass on the value and is true when the given class is that result or one of its
   * supertypes; EMF's isSuperTypeOf also returns true for the class itself. Objects with no
   * counterpart always give false.
   */
  protected boolean isInstanceOfClass(Object value, EClass eClass) {
    EClass instanceType = findEClass(value);
    return instanceType != null && eClass.isSuperTypeOf(instanceType);
  }
}
