/*
 * Turns source diagrams and their presentation objects into EMF presentation objects: UML diagram
 * presentations for most diagram kinds, and mind-map notation shapes for mind maps. Both lookup
 * and convert pass the subject to convertPresentation, which tests its runtime type in a fixed
 * order and calls one convertX method. Each convertX hands the inherited getOrCreate an EClass
 * literal, the target class, a copyX callback and, for some kinds, a predicate. The copyX methods
 * call each other in layers (copyLabel, copyRect, copyJomtPresentation, copyPresentation) and use
 * resolve to reach the converted forms of related elements. Diagrams are added to the inherited
 * resource, and skipped or altered elements leave warnings in the inherited diagnostics chain.
 */
package app.importer;

import JP.co.esm.caddies.golf.geom2D.Pnt2d;
import JP.co.esm.caddies.jomt.jmodel.Hyperlink;
import JP.co.esm.caddies.jomt.jmodel.IActionStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IActivationPresentation;
import JP.co.esm.caddies.jomt.jmodel.IActivityParameterNodePresentaion;
import JP.co.esm.caddies.jomt.jmodel.IAssociationClassAnchorPresentation;
import JP.co.esm.caddies.jomt.jmodel.IAssociationClassPresentation;
import JP.co.esm.caddies.jomt.jmodel.IAssociationPathPresentation;
import JP.co.esm.caddies.jomt.jmodel.IAssociationPresentation;
import JP.co.esm.caddies.jomt.jmodel.IBinaryRelationPresentation;
import JP.co.esm.caddies.jomt.jmodel.IChoicePresentation;
import JP.co.esm.caddies.jomt.jmodel.IClassifierPresentation;
import JP.co.esm.caddies.jomt.jmodel.IClassifierRolePresentation;
import JP.co.esm.caddies.jomt.jmodel.ICombinedFragmentPresentation;
import JP.co.esm.caddies.jomt.jmodel.ICompositeStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IConnectorPresentation;
import JP.co.esm.caddies.jomt.jmodel.IContainmentPresentation;
import JP.co.esm.caddies.jomt.jmodel.IDeepHistoryPresentation;
import JP.co.esm.caddies.jomt.jmodel.IDependencyPresentation;
import JP.co.esm.caddies.jomt.jmodel.IDurationConstraintPresentation;
import JP.co.esm.caddies.jomt.jmodel.IEntryPointPresentation;
import JP.co.esm.caddies.jomt.jmodel.IExitPointPresentation;
import JP.co.esm.caddies.jomt.jmodel.IExtendPresentation;
import JP.co.esm.caddies.jomt.jmodel.IFinalStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IForkPresentation;
import JP.co.esm.caddies.jomt.jmodel.IFramePresentation;
import JP.co.esm.caddies.jomt.jmodel.IGeneralizationGroupPresentation;
import JP.co.esm.caddies.jomt.jmodel.IGeneralizationPresentation;
import JP.co.esm.caddies.jomt.jmodel.IImagePresentation;
import JP.co.esm.caddies.jomt.jmodel.IIncludePresentation;
import JP.co.esm.caddies.jomt.jmodel.IInitialStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IInputPinPresentation;
import JP.co.esm.caddies.jomt.jmodel.IInstancePresentation;
import JP.co.esm.caddies.jomt.jmodel.IInteractionUsePresentation;
import JP.co.esm.caddies.jomt.jmodel.IJoinPresentation;
import JP.co.esm.caddies.jomt.jmodel.IJomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.IJunctionPointPresentation;
import JP.co.esm.caddies.jomt.jmodel.ILabelPresentation;
import JP.co.esm.caddies.jomt.jmodel.ILinePresentation;
import JP.co.esm.caddies.jomt.jmodel.ILinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.IMMBoundaryPresentation;
import JP.co.esm.caddies.jomt.jmodel.IMMEdgePresentation;
import JP.co.esm.caddies.jomt.jmodel.IMMLinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.IMMTopicPresentation;
import JP.co.esm.caddies.jomt.jmodel.IMergePresentation;
import JP.co.esm.caddies.jomt.jmodel.IMessageCLPresentation;
import JP.co.esm.caddies.jomt.jmodel.IMessagePresentation;
import JP.co.esm.caddies.jomt.jmodel.INoteAnchorPresentation;
import JP.co.esm.caddies.jomt.jmodel.INotePresentation;
import JP.co.esm.caddies.jomt.jmodel.IObjectClassPresentation;
import JP.co.esm.caddies.jomt.jmodel.IObjectFlowStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IObjectLinkPresentation;
import JP.co.esm.caddies.jomt.jmodel.IObjectPresentation;
import JP.co.esm.caddies.jomt.jmodel.IOutputPinPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPackagePresentation;
import JP.co.esm.caddies.jomt.jmodel.IPartPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPathPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPolyLinePresentation;
import JP.co.esm.caddies.jomt.jmodel.IPortPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPseudoStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IRectPresentation;
import JP.co.esm.caddies.jomt.jmodel.IShallowHistoryPresentation;
import JP.co.esm.caddies.jomt.jmodel.IStateInvariantPresentation;
import JP.co.esm.caddies.jomt.jmodel.IStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.IStateVertexPresentation;
import JP.co.esm.caddies.jomt.jmodel.ISubactivityStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ISubmachineStatePresentation;
import JP.co.esm.caddies.jomt.jmodel.ISwimlanePresentation;
import JP.co.esm.caddies.jomt.jmodel.ITemplateBindingPresentation;
import JP.co.esm.caddies.jomt.jmodel.ITerminationPresentation;
import JP.co.esm.caddies.jomt.jmodel.ITextPresentation;
import JP.co.esm.caddies.jomt.jmodel.ITimeConstraintPresentation;
import JP.co.esm.caddies.jomt.jmodel.ITransitionPresentation;
import JP.co.esm.caddies.jomt.jmodel.IUsagePresentation;
import JP.co.esm.caddies.jomt.jmodel.IUseCasePresentation;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaborationDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.USequenceDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStubState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USubmachineState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UElement;
import JP.co.esm.caddies.uml.Foundation.Core.UFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagram;
import JP.co.esm.caddies.uml.mindmap.UMindMapDiagramImp;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import net.astah.dd.dc.AlignmentKind;
import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.Color;
import net.astah.dd.dc.DCFactory;
import net.astah.dd.dc.Point;
import net.astah.dd.dg.DGFactory;
import net.astah.dd.dg.Ellipse;
import net.astah.dd.dg.GraphicalElement;
import net.astah.dd.dg.Group;
import net.astah.dd.dg.Image;
import net.astah.dd.dg.MarkedElement;
import net.astah.dd.dg.Marker;
import net.astah.dd.dg.Polyline;
import net.astah.dd.dg.Rectangle;
import net.astah.dd.dg.Style;
import net.astah.dd.dg.Text;
import net.astah.dd.di.DIPackage;
import net.astah.emf.common.ecore.EListUtil;
import net.astah.golf.geom2D.Pos2d;
import net.astah.golf.geom2D.Vec2d;
import net.astah.jmodel.AcceptEventActionPresentation;
import net.astah.jmodel.AcceptTimeEventActionPresentation;
import net.astah.jmodel.ActionPresentation;
import net.astah.jmodel.ActivityEdgePresentation;
import net.astah.jmodel.ActivityFinalNodePresentation;
import net.astah.jmodel.ActivityParameterNodePresentation;
import net.astah.jmodel.ActivityPartitionPresentation;
import net.astah.jmodel.AssociationClassAnchorPresentation;
import net.astah.jmodel.AssociationClassPresentation;
import net.astah.jmodel.AssociationPathPresentation;
import net.astah.jmodel.AssociationPresentation;
import net.astah.jmodel.BinaryRelationPresentation;
import net.astah.jmodel.CallBehaviorActionPresentation;
import net.astah.jmodel.ChoicePresentation;
import net.astah.jmodel.ClassifierPresentation;
import net.astah.jmodel.CombinedFragmentPresentation;
import net.astah.jmodel.CommunicationMessagePresentation;
import net.astah.jmodel.ConnectorPresentation;
import net.astah.jmodel.ContainmentPresentation;
import net.astah.jmodel.ControlFlowPresentation;
import net.astah.jmodel.DecisionNodePresentation;
import net.astah.jmodel.DeepHistoryPresentation;
import net.astah.jmodel.DependencyPresentation;
import net.astah.jmodel.DurationConstraintPresentation;
import net.astah.jmodel.EntryPointPresentation;
import net.astah.jmodel.ExecutionSpecificationPresentation;
import net.astah.jmodel.ExitPointPresentation;
import net.astah.jmodel.ExtendPresentation;
import net.astah.jmodel.FinalStatePresentation;
import net.astah.jmodel.FlowFinalNodePresentation;
import net.astah.jmodel.ForkNodePresentation;
import net.astah.jmodel.ForkPresentation;
import net.astah.jmodel.FramePresentation;
import net.astah.jmodel.GatePresentation;
import net.astah.jmodel.GeneralizationGroupPresentation;
import net.astah.jmodel.GeneralizationPresentation;
import net.astah.jmodel.ImagePresentation;
import net.astah.jmodel.IncludePresentation;
import net.astah.jmodel.InitialNodePresentation;
import net.astah.jmodel.InitialStatePresentation;
import net.astah.jmodel.InputPinPresentation;
import net.astah.jmodel.InstancePresentation;
import net.astah.jmodel.InstanceSpecificationLinkPresentation;
import net.astah.jmodel.InstanceSpecificationPresentation;
import net.astah.jmodel.InteractionFragmentPresentation;
import net.astah.jmodel.InteractionUsePresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JmodelPackage;
import net.astah.jmodel.JoinNodePresentation;
import net.astah.jmodel.JoinPresentation;
import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.JunctionPointPresentation;
import net.astah.jmodel.LabelPresentation;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.LinePresentation;
import net.astah.jmodel.MergeNodePresentation;
import net.astah.jmodel.NoteAnchorPresentation;
import net.astah.jmodel.NotePresentation;
import net.astah.jmodel.ObjectFlowPresentation;
import net.astah.jmodel.ObjectNodePresentation;
import net.astah.jmodel.ObjectPresentation;
import net.astah.jmodel.OutputPinPresentation;
import net.astah.jmodel.PackagePresentation;
import net.astah.jmodel.PartPresentation;
import net.astah.jmodel.PathPresentation;
import net.astah.jmodel.PolyLinePresentation;
import net.astah.jmodel.PortPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.PresentationContainer;
import net.astah.jmodel.PresentationStyles;
import net.astah.jmodel.PseudoStatePresentation;
import net.astah.jmodel.QualifierBoxPresentation;
import net.astah.jmodel.RealizationPresentation;
import net.astah.jmodel.RectPresentation;
import net.astah.jmodel.SendSignalActionPresentation;
import net.astah.jmodel.SequenceDestructionPresentation;
import net.astah.jmodel.SequenceMessageEndPresentation;
import net.astah.jmodel.SequenceMessagePresentation;
import net.astah.jmodel.ShallowHistoryPresentation;
import net.astah.jmodel.StateInvariantPresentation;
import net.astah.jmodel.StatePresentation;
import net.astah.jmodel.StateVertexPresentation;
import net.astah.jmodel.SubmachineStatePresentation;
import net.astah.jmodel.TemplateBindingPresentation;
import net.astah.jmodel.TextPresentation;
import net.astah.jmodel.TimeConstraintPresentation;
import net.astah.jmodel.TransitionPresentation;
import net.astah.jmodel.UMLActivityDiagram;
import net.astah.jmodel.UMLClassDiagram;
import net.astah.jmodel.UMLCommunicationDiagram;
import net.astah.jmodel.UMLCompositeStructureDiagram;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLInteractionDiagram;
import net.astah.jmodel.UMLObjectDiagram;
import net.astah.jmodel.UMLSequenceDiagram;
import net.astah.jmodel.UMLStateChartDiagram;
import net.astah.jmodel.UMLUseCaseDiagram;
import net.astah.jmodel.UsagePresentation;
import net.astah.jmodel.UseCasePresentation;
import net.astah.model.extension.ModelExtensions;
import net.astah.notation.Curve;
import net.astah.notation.Line;
import net.astah.notation.NotationFactory;
import net.astah.notation.mindmap.MMBoundaryShape;
import net.astah.notation.mindmap.MMBranchEdge;
import net.astah.notation.mindmap.MMDiagram;
import net.astah.notation.mindmap.MMDiagramElement;
import net.astah.notation.mindmap.MMGraphicalShape;
import net.astah.notation.mindmap.MMImage;
import net.astah.notation.mindmap.MMLabel;
import net.astah.notation.mindmap.MMLinkEdge;
import net.astah.notation.mindmap.MMNotationFactory;
import net.astah.notation.mindmap.MMNotationPackage;
import net.astah.notation.mindmap.MMOrientationKind;
import net.astah.notation.mindmap.MMTopicShape;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageEnd;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.Usage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * A converter for all classes of presentation models and diagrams.
 */
@Deprecated
public class EmfDiagramConverter extends ModelElementConverter<EModelElement> {

    /**
     * Diagram-type strings compared against UDiagram.getDiagramType(). The object, use-case and
     * composite values pick a target diagram class in convertDiagram. The activity and state
     * values decide, in the join, fork, initial, final and transition converters, which of two
     * target classes a presentation becomes. Those converters return null for a presentation on a
     * diagram of any other type.
     */
    private static final String DIAGRAM_TYPE_USECASE = "UseCase Diagram";
    private static final String DIAGRAM_TYPE_STATE = "StateChart Diagram";
    private static final String DIAGRAM_TYPE_OBJECT = "Object Diagram";
    private static final String DIAGRAM_TYPE_ACTIVITY = "Activity Diagram";
    private static final String DIAGRAM_TYPE_COMPOSITE = "CompositeStructure Diagram";


    /**
     * The superclass receives the resource that new diagrams are added to, and the diagnostics
     * chain that collects the conversion warnings raised throughout this class.
     */
    public EmfDiagramConverter(Resource resource, Map observables, DiagnosticChain diagnostics) {
        super(resource, observables, diagnostics);
    }

    /**
     * Last resort in convertPresentation for any non-null subject that matched no earlier type
     * test. Returning null means no EMF object is produced for it.
     */
    protected EModelElement convertUnsupported(Object subject) {
        return null;
    }

    /**
     * Maps the source type string to a target diagram class: "Object Diagram" gives
     * UMLObjectDiagram and "UseCase Diagram" gives UMLUseCaseDiagram. Every branch fills the new
     * diagram through copyDiagram and passes isConvertibleDiagram as the predicate, so the
     * branches differ only in the EClass literal and the Java class.
     */
    protected EModelElement convertDiagram(final UDiagram uDiagram) {

        UMLDiagram diagram = null;
        final String diagramType = uDiagram.getDiagramType();
        // The null test is needed because a Java switch on a null String throws
        // NullPointerException. A null type, like any unlisted string, ends in the generic
        // UMLDiagram branch.
        if (null != diagramType) {
            switch (diagramType) {
            case "Class Diagram": {
                diagram = convertClassDiagram(uDiagram);
                break;
            }
            case DIAGRAM_TYPE_OBJECT: {
                diagram = getOrCreate(uDiagram, JmodelPackage.Literals.UML_OBJECT_DIAGRAM,
                        UMLObjectDiagram.class,
                        d -> copyDiagram(d, uDiagram), any -> isConvertibleDiagram(uDiagram));
                break;
            }
            case DIAGRAM_TYPE_USECASE: {
                diagram = getOrCreate(uDiagram, JmodelPackage.Literals.UML_USE_CASE_DIAGRAM,
                        UMLUseCaseDiagram.class,
                        d -> copyDiagram(d, uDiagram), any -> isConvertibleDiagram(uDiagram));
                break;
            }
            case DIAGRAM_TYPE_COMPOSITE: {
                diagram = getOrCreate(uDiagram,
                        JmodelPackage.Literals.UML_COMPOSITE_STRUCTURE_DIAGRAM, UMLCompositeStructureDiagram.class,
                        d -> copyDiagram(d, uDiagram), any -> isConvertibleDiagram(uDiagram));
                break;
            }
            // Any other string falls back to the plain UMLDiagram class, including the activity
            // and state type names when such a diagram reaches this method.
            default: {
                diagram = getOrCreate(uDiagram, JmodelPackage.Literals.UML_DIAGRAM, UMLDiagram.class,
                        d -> copyDiagram(d, uDiagram), any -> isConvertibleDiagram(uDiagram));
            }
            }
        }
        else {
            diagram = getOrCreate(uDiagram, JmodelPackage.Literals.UML_DIAGRAM, UMLDiagram.class,
                    d -> copyDiagram(d, uDiagram), any -> isConvertibleDiagram(uDiagram));
        }

        return diagram;
    }

    /**
     * Convert a class diagram.
     *
     * @param diagram a class {@link UDiagram} to convert
     * @return a new {@link UMLClassDiagram}
     */
    protected UMLDiagram convertClassDiagram(UDiagram diagram) {

        // Reached from the "Class Diagram" case of convertDiagram. Builds a UMLClassDiagram
        // through copyDiagram under the isConvertibleDiagram predicate, the same way as the other
        // generic kinds.
        return getOrCreate(diagram, JmodelPackage.Literals.UML_CLASS_DIAGRAM,
                UMLClassDiagram.class,
                d -> copyDiagram(d, diagram), any -> isConvertibleDiagram(diagram));
    }

    /**
     * Convert an activity diagram.
     *
     * @param diagram a {@link UActivityDiagram} to convert
     * @return a new {@link UMLActivityDiagram}
     */
    protected EModelElement convertActivityDiagram(UActivityDiagram diagram) {

        // Unlike the generic kinds, activity diagrams are filled by copyActivityDiagram. It runs
        // copyDiagram, then links the Activity and replaces the owner with the activity graph's
        // context.
        return getOrCreate(diagram,
                JmodelPackage.Literals.UML_ACTIVITY_DIAGRAM, UMLActivityDiagram.class,
                d -> copyActivityDiagram(d, diagram), any -> isConvertibleDiagram(diagram));
    }

    /**
     * Shared fill step for every diagram kind except mind maps. The diagram is added to the
     * resource before any of its presentations are converted. Its owner comes from
     * convertDiagramRoot, which for interaction and statechart diagrams picks the represented
     * operation, the classifier or the state-machine context instead of the namespace.
     */
    protected void copyDiagram(UMLDiagram umlDiagram, UDiagram uDiagram) {

        resource.getContents().add(umlDiagram);
        // Only a non-empty definition body is copied. getDefinition() itself is dereferenced
        // without a null test, so the source must supply a definition object.
        if (!Strings.isNullOrEmpty(uDiagram.getDefinition().getBody())) {
            ModelExtensions.setDefinition(umlDiagram, uDiagram.getDefinition()
                    .getBody());
        }

        umlDiagram.setName(uDiagram.getNameString());
        umlDiagram.setOwner(convertDiagramRoot(uDiagram));
        setCompartmentVisibility(umlDiagram);
        // Each presentation is converted in source order and appended. The cast means every result
        // must be a Presentation for this diagram's list.
        convertAll(uDiagram.getPresentations()).forEach(p -> umlDiagram.getPresentations().add((Presentation) p));
        umlDiagram.setStyleMap(uDiagram.getStyleMap());
        applyHyperlinks(umlDiagram, uDiagram);
        applyAliases(umlDiagram, DIPackage.Literals.DIAGRAM__NAME, uDiagram);
    }

    /**
     * Copies global display preferences into named diagram properties, one setProperty per
     * compartment or visibility flag. Each value is the preference string as read, with no
     * parsing. copyDiagram calls this for every diagram it fills, so class, use-case, activity and
     * the other kinds all receive the same settings.
     */
    protected void setCompartmentVisibility(UMLDiagram diagram) {
        diagram.setProperty("attribute.compartment.visibility",
                AppResources.preferences.getString("uml.class.attribute_visibility"));
        diagram.setProperty("operation.compartment.visibility",
                AppResources.preferences.getString("uml.class.method_visibility"));
        diagram.setProperty("visibility.kind.visibility",
                AppResources.preferences.getString("uml.class.visibility_kind.visibility"));
        diagram.setProperty("association.end.visibility",
                AppResources.preferences.getString("uml.association_end.visibility_kind.visibility"));
        diagram.setProperty("attribute.type.visibility",
                AppResources.preferences.getString("uml.class.attribute_type_visibility"));
        diagram.setProperty("attribute.initial.value.visibility",
                AppResources.preferences.getString("uml.class.attribute_initial_value_visibility"));
        diagram.setProperty("attribute.stereotype.visibility",
                AppResources.preferences.getString("uml.class.attribute_stereotype_visibility"));
        diagram.setProperty("attribute.constraint.visibility",
                AppResources.preferences.getString("uml.class.attribute_constraint_visibility"));
        diagram.setProperty("operation.return.type.visibility",
                AppResources.preferences.getString("uml.class.method_return_type_visibility"));
        diagram.setProperty("operation.parameter.visibility",
                AppResources.preferences.getString("uml.class.method_param_visibility"));
        diagram.setProperty("operation.parameter.type.visibility",
                AppResources.preferences.getString("uml.class.method_param_type_visibility"));
        diagram.setProperty("operation.parameter.directionkind.visibility",
                AppResources.preferences.getString("uml.class.method_param_direction_visibility"));
        diagram.setProperty("operation.stereotype.visibility",
                AppResources.preferences.getString("uml.class.method_stereotype_visibility"));
        diagram.setProperty("operation.constraint.visibility",
                AppResources.preferences.getString("uml.class.method_constraint_visibility"));
        // Each of the four visibility levels has its own preference key and its own property, for
        // attributes here and for operations below.
        diagram.setProperty("public.attribute.visibility",
                AppResources.preferences.getString("uml.class.attribute_public_visibility"));
        diagram.setProperty("protected.attribute.visibility",
                AppResources.preferences.getString("uml.class.attribute_protected_visibility"));

        diagram.setProperty("package.attribute.visibility",
                AppResources.preferences.getString("uml.class.attribute_package_visibility"));
        diagram.setProperty("private.attribute.visibility",
                AppResources.preferences.getString("uml.class.attribute_private_visibility"));
        diagram.setProperty("public.operation.visibility",
                AppResources.preferences.getString("uml.class.method_public_visibility"));
        diagram.setProperty("protected.operation.visibility",
                AppResources.preferences.getString("uml.class.method_protected_visibility"));
        diagram.setProperty("package.operation.visibility",
                AppResources.preferences.getString("uml.class.method_package_visibility"));
        diagram.setProperty("private.operation.visibility",
                AppResources.preferences.getString("uml.class.method_private_visibility"));

        diagram.setProperty("association.name.direction.visibility",
                AppResources.preferences.getString("uml.association_name_direction_visibility"));


    }

    /**
     * Convert a mind map diagram.
     *
     * @param diagram a {@link UMindMapDiagram} to convert
     * @return a new {@link MMDiagram}
     */
    protected EModelElement convertMindMapDiagram(UMindMapDiagramImp diagram) {

        // Mind maps use the notation package rather than the UML presentation classes.
        // copyMindMapDiagram fills them, under the same isConvertibleDiagram predicate as the UML
        // diagrams.
        return getOrCreate(diagram, MMNotationPackage.Literals.MM_DIAGRAM, MMDiagram.class,
         d -> copyMindMapDiagram(d, diagram), any -> isConvertibleDiagram(diagram));
    }

    /**
     * Mind-map counterpart of copyDiagram. It skips compartment visibility and aliases, sets the
     * root topic, and copies the style map through copyStyleMap, which rescales alpha fractions.
     */
    protected void copyMindMapDiagram(MMDiagram mmdiagram, UMindMapDiagramImp diagram) {
        resource.getContents().add(mmdiagram);
        if (!Strings.isNullOrEmpty(diagram.getDefinition().getBody())) {
            ModelExtensions.setDefinition(mmdiagram, diagram.getDefinition().getBody());
        }
        mmdiagram.setName(diagram.getNameString());
        mmdiagram.setOwner(convertDiagramRoot(diagram));
        // The root must convert to an MMTopicShape, as the cast shows. It is set before the other
        // elements are converted.
        mmdiagram.setRoot((MMTopicShape) resolve(diagram.getRoot()));
        List<IJomtPresentation> presentations = diagram.getPresentations();
        // Presentations are sorted by ascending depth before conversion, so elements enter the
        // element list shallowest first: depths 2, 0, 1 are converted in the order 0, 1, 2.
        // Collections.sort reorders the list object returned by getPresentations in place.
        Collections.sort(presentations, Comparator.comparingInt(p -> p.getDepth()));
        convertAll(presentations).forEach(p -> mmdiagram.getElements().add((MMDiagramElement) p));
        copyStyleMap(mmdiagram, diagram.getStyleMap());
        applyHyperlinks(mmdiagram, diagram);
    }

    /**
     * Topic presentations become MMTopicShape objects filled by copyTopic, with no creation
     * predicate.
     */
    protected EModelElement convertTopic(IMMTopicPresentation presentation) {
        return getOrCreate(presentation, MMNotationPackage.Literals.MM_TOPIC_SHAPE,
                MMTopicShape.class, s -> copyTopic(s, presentation));
    }

    /**
     * Copies text, geometry, layout flags, icons, an embedded image, styles and hyperlinks onto
     * the topic. Geometry is stored twice, once as location plus size and once as bounds with the
     * same numbers. For example, location (40, 60) with size 120 by 30 gives bounds (40, 60, 120,
     * 30).
     */
    protected void copyTopic(MMTopicShape topic, IMMTopicPresentation presentation){

        try{
            topic.setText(presentation.getText());
            // The topic index is copied only for floating topics. Other topics keep whatever index
            // the new shape starts with.
            if (presentation.isFloatingTopic()) {
                topic.setTopicIndex(presentation.getTopicIndex());
            }
            topic.setLocation(NotationFactory.eINSTANCE.createLocation(presentation.getLocation().x,
                    presentation.getLocation().y));
            topic.setSize(NotationFactory.eINSTANCE.createSize(presentation.getWidth(), presentation.getHeight()));
            topic.setBounds(DCFactory.eINSTANCE.createBounds(presentation.getLocation().x,
                    presentation.getLocation().y, presentation.getWidth(), presentation.getHeight()));

            setTopicOrientation(topic, presentation);
            topic.setAutoResize(presentation.getAutoResize());
            topic.setFolded(presentation.isFolded());
            topic.setFixHorizontalPosition(presentation.getFixHorizontalPosition());
            // copy icons
            if (null != presentation.getIcons()) {
                presentation.getIcons().forEach(file -> {
                    MMImage image = MMNotationFactory.eINSTANCE.createMMImage();
                    image.setSource(IconPathUtil.toImagePath((String) file));
                    topic.getIcons().add(image);
                });
            }
            // copy image presentation
            if (null != presentation.getImagePresentation()) {
                IImagePresentation imagePresentation = presentation.getImagePresentation();
                MMImage image = MMNotationFactory.eINSTANCE.createMMImage();
                // The image is read reflectively from a field named "image". getDeclaredField
                // searches only the runtime class itself, so the field must be declared there and
                // not inherited; otherwise NoSuchFieldException is raised and wrapped below.
                Field imageField = imagePresentation.getClass().getDeclaredField("image");
                imageField.setAccessible(true);
                BufferedImage bufferedImage = ImageUtil.toBufferedImage((ImageIcon) imageField.get(imagePresentation));
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The image is JPEG-encoded into memory and stored as a base64 data URI, so the
                // topic carries its picture inline rather than as a file reference.
                ImageIO.write(bufferedImage, "jpg", bos);
                bos.flush();
                byte[] rawData = bos.toByteArray();
                bos.close();
                image.setSource("data:image/jpeg;base64," + ByteEncoder.encode(rawData));
                image.setSize(NotationFactory.eINSTANCE.createSize(imagePresentation.getWidth(), imagePresentation
                        .getHeight()));
                // The image bounds take the topic's location, but the image presentation's own
                // width and height.
                image.setBounds(DCFactory.eINSTANCE.createBounds(presentation.getLocation().x,
                        presentation.getLocation().y,
                        imagePresentation.getWidth(), imagePresentation.getHeight()));
                topic.setImage(image);
            }

            copyStyleMap(topic, presentation.getStyleMap());
            copyHyperlinks(topic, presentation);


        }catch (Throwable e1) {
            throw wrapException(e1);
        }
    }

    /**
     * Branch edges connect a parent topic and a child topic and are filled by copyBranchEdge.
     */
    protected EModelElement convertBranchEdge(IMMEdgePresentation presentation) {
        return getOrCreate(presentation, MMNotationPackage.Literals.MM_BRANCH_EDGE,
                MMBranchEdge.class, e -> copyBranchEdge(e, presentation));
    }

    /**
     * Both topics are resolved and cast to MMTopicShape, so both ends must convert to topic
     * shapes. The path is a Line with the source inclination at index 0 and the target inclination
     * at index 1. The bend points follow separately as waypoints.
     */
    protected void copyBranchEdge(MMBranchEdge edge, IMMEdgePresentation presentation) {
        edge.setParentTopic((MMTopicShape) resolve(presentation.getParentTopic()));
        edge.setChildTopic((MMTopicShape) resolve(presentation.getChildTopic()));

        Line line = NotationFactory.eINSTANCE.createLine();
        EListUtil.setOrAdd(line.getPoints(), DCFactory.eINSTANCE.createPoint(presentation.getSourceInclination().x,
                presentation.getSourceInclination().y), 0);
        EListUtil.setOrAdd(line.getPoints(), DCFactory.eINSTANCE.createPoint(presentation.getTargetInclination().x,
                presentation.getTargetInclination().y), 1);
        edge.setPath(line);

        edge.getWaypoints().addAll(PointConverter.toPoints(Arrays.asList(presentation.getPoints())));
        copyStyleMap(edge, presentation.getStyleMap());
    }


    /**
     * Maps the position strings "left", "center" and "right" to orientations. Any other value
     * leaves the orientation untouched, including null, because equals is called on the literal.
     */
    private void setTopicOrientation(MMTopicShape topic, IMMTopicPresentation presentation) {
        if ("left".equals(presentation.getPosition())) {
            topic.setOrientation(MMOrientationKind.LEFT);
        }
        if ("center".equals(presentation.getPosition())) {
            topic.setOrientation(MMOrientationKind.CENTER);
        }
        if ("right".equals(presentation.getPosition())) {
            topic.setOrientation(MMOrientationKind.RIGHT);
        }
    }

    /**
     * The predicate means a boundary shape is created only when the source boundary is visible.
     */
    protected EModelElement convertBoundary(IMMBoundaryPresentation presentation) {
        return getOrCreate(presentation, MMNotationPackage.Literals.MM_BOUNDARY_SHAPE,
                MMBoundaryShape.class, s -> copyBoundary(s, presentation), p -> isBoundaryVisible(presentation));
    }

    /**
     * Returns the source visibility flag unchanged. It serves as the creation predicate for
     * boundaries.
     */
    public boolean isBoundaryVisible(IMMBoundaryPresentation presentation) {
        if(presentation.isVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Styles are copied before the owning topic is resolved and linked.
     */
    protected void copyBoundary(MMBoundaryShape shape, IMMBoundaryPresentation presentation){
        copyStyleMap(shape, presentation.getStyleMap());

        shape.setTopic((MMTopicShape) resolve(presentation.getTopic()));
    }

    /**
     * Default owner for diagrams that are neither interaction nor statechart diagrams: the
     * converted form of the diagram's namespace.
     */
    protected EModelElement getDiagramOwner(UDiagram diagram) {
        return resolve(diagram.getNamespace());
    }

    /**
     * Frames are plain label copies in a FramePresentation.
     */
    protected EModelElement convertFrame(IFramePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.FRAME_PRESENTATION, FramePresentation.class, f -> copyFrame(f, presentation));
    }

    /**
     * Link edges join two topics and are filled by copyLinkEdge, with no creation predicate.
     */
    protected EModelElement convertLinkEdge(IMMLinkPresentation presentation) {
        return getOrCreate(presentation, MMNotationPackage.Literals.MM_LINK_EDGE,
                MMLinkEdge.class, e -> copyLinkEdge(e, presentation));
    }

    /**
     * Source and target come from servers 0 and 1, so the link needs at least two servers. The
     * path is a Curve through the start and end inclinations. The waypoints are built from both
     * end points and both inclinations. A single label is made from the name presentation, and the
     * result of adding it is returned.
     */
    protected boolean copyLinkEdge(MMLinkEdge edge, IMMLinkPresentation presentation) {

        copyStyleMap(edge, presentation.getStyleMap());
        edge.setSource((MMTopicShape) resolve(presentation.getServers().get(0)));
        edge.setTarget((MMTopicShape) resolve(presentation.getServers().get(1)));

        edge.setSourceEnd(NotationFactory.eINSTANCE.createAnchor(presentation.getSourceEndX(), presentation.getSourceEndY()));
        edge.setTargetEnd(NotationFactory.eINSTANCE.createAnchor(presentation.getTargetEndX(), presentation.getTargetEndY()));
        Curve curve = NotationFactory.eINSTANCE.createCurve();
        EListUtil.setOrAdd(curve.getPoints(), DCFactory.eINSTANCE.createPoint(presentation.getStartInclination().x,
                presentation.getStartInclination().y), 0);
        EListUtil.setOrAdd(curve.getPoints(), DCFactory.eINSTANCE.createPoint(presentation.getEndInclination().x,
                presentation.getEndInclination().y), 1);
        edge.setPath(curve);

        edge.getWaypoints().addAll(PointListFactory.createWaypoints(PointConverter.toPoint(presentation.getSourceEndPnt()),
                PointConverter.toPoint(presentation.getTargetEndPnt()),
                PointConverter.toPoint(presentation.getStartInclination()),
                PointConverter.toPoint(presentation.getEndInclination())));

        MMLabel label = MMNotationFactory.eINSTANCE.createMMLabel();
        copyStyleMap(label, presentation.getNamePresentation().getStyleMap());
        ILabelPresentation namePresentation = presentation.getNamePresentation();
        label.setText(presentation.getNamePresentation().getLabel());
        // The label bounds add the local movement to the name location. For example, location
        // (100, 50) and movement (10, -5) give x 110 and y 45, while the label location below
        // stores only the movement (10, -5).
        label.setBounds(DCFactory.eINSTANCE.createBounds(namePresentation.getLocation().x + namePresentation.getLocalMovement().x, namePresentation.getLocation().y + namePresentation
                .getLocalMovement().y, namePresentation.getWidth(), namePresentation.getHeight()));
        label.setLocation(NotationFactory.eINSTANCE.createLocation(namePresentation.getLocalMovement().x, namePresentation.getLocalMovement().y));
        label.setSize(NotationFactory.eINSTANCE.createSize(namePresentation.getWidth(), namePresentation.getHeight()));
        label.setVisible(presentation.getNamePresentation().getVisibility());
        return edge.getLabels().add(label);

    }

    /**
     * Base copy step reached by every UML presentation through copyJomtPresentation. Model and
     * diagram are resolved to their converted forms, and the cast requires the diagram to convert
     * to a UMLDiagram. Path visibility is forced to false here; copyClassifier later replaces it
     * with the source value for classifiers.
     */
    protected void copyPresentation(Presentation to, IUPresentation from) {

        to.setModel(resolve(from.getModel()));
        to.setDiagram((UMLDiagram) resolve(from.getDiagram()));
        to.setVersion(from.getVersion());
        to.setUnsolvedFlag(from.isUnsolvedFlag());
        to.setStereotypeVisibility(from.getStereotypeVisibility());
        to.setPathVisibility(false);
        copyFontColors(to, from);
        // Mini icons are optional. Each entry is cast to String and stored as a URI.
        if (null != from.getMiniIcons()) {
            from.getMiniIcons().forEach(file -> to.addMiniIcon(IconPathUtil.toUri((String) file)));
        }
        copyHyperlinks(to, from);
    }

    /**
     * Each source hyperlink is cast to Hyperlink and recreated on the target with its type, path,
     * name and comment. The target may be any EModelElement, so mind-map shapes use this method as
     * well.
     */
    public void copyHyperlinks(EModelElement target, IUPresentation from) {
        from.getHyperlinks().forEach(link -> {
            Hyperlink h = (Hyperlink) link;
            createHyperlink(target, h.getType(), h.getPath(), h.getName(), h.getComment());
        });
    }

    /**
     * Copies the source style map into PresentationStyles and rewrites sub-item font colours so
     * they name converted ids. Such a key carries a source element id as its fourth dot-separated
     * part. For example, "font.color.subitem.ABC" splits into four parts; "ABC" is matched against
     * the font-colour sub-items, and the key becomes "font.color.subitem." plus the converted
     * element's id. Keys with three parts or fewer are skipped. Keys with five or more match no
     * branch and are dropped.
     */
    public void copyFontColors(Presentation presentation, IUPresentation from) {
        Map fromStyleMap = from.getStyleMap();

        if (null != fromStyleMap) {
            // The entries are copied into a new HashMap, and the loop runs over that copy.
            HashMap map = new HashMap<String, String>();
            map.putAll(fromStyleMap);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (((String) entry.getKey())
                        .contains("font.color.subitem")) {
                    // Pattern.quote is needed because split takes a regular expression, in which
                    // an unquoted dot matches every character.
                    String[] subitemPara = ((String) entry.getKey())
                            .split(Pattern.quote("."));
                    if (subitemPara.length <= 3) {
                        continue;
                    }

                    String color = (String) entry.getValue();
                    String subItemId = subitemPara[3];
                    if (subitemPara.length == 4) {
                        for (UElement elem : (List<UElement>) (List) from.getFontColorSubItems()) {
                            if (elem.getId().equals(subItemId)) {
                                String convertedId = ensureId(resource, resolve(elem));

                                // On an instance specification the matched sub-item is an
                                // attribute. Its converted id is replaced by the id of the slot
                                // whose defining feature it is, so the stored key names the slot.
                                if (presentation instanceof InstanceSpecificationPresentation) {
                                    InstanceSpecificationPresentation instPres = (InstanceSpecificationPresentation) presentation;
                                    InstanceSpecification instSpec = (InstanceSpecification) instPres.getModelObject();
                                    for (Slot slot : instSpec.getSlots()) {
                                        if (convertedId.equals(ensureId(resource, slot
                                                .getDefiningFeature()))) {
                                            convertedId = ensureId(resource, slot);
                                        }
                                    }
                                }
                                PresentationStyles.put(presentation, "font.color.subitem." + convertedId, color);
                            }
                        }
                    }
                }
                else {
                    PresentationStyles.put(presentation, (String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
    }

    /**
     * Adds the geometry and container data shared by positioned presentations on top of
     * copyPresentation. Location becomes a Pos2d and local movement a Vec2d; each is null when the
     * source point is null.
     */
    protected void copyJomtPresentation(JomtPresentation to, IJomtPresentation from) {
        copyPresentation(to, from);
        to.setLocation(toPnt2d(from.getLocation()));

        // container
        EModelElement container = resolve(from.getContainer());
        // The container is set only when the resolved element is a PresentationContainer.
        // Otherwise the target gets no container from this step.
        if (container instanceof PresentationContainer) {
            to.setContainer((PresentationContainer) container);
        }
        to.setDepth(from.getDepth());
        to.setLocalMovement(toPoint(from.getLocalMovement()));
        to.setNotationType(from.getNotationType());
        to.setConstraintVisibility(from.getConstraintVisibility());
    }

    /**
     * Convert a StateChart diagram.
     * <p>
     * @param diagram a {@link UStateChartDiagram}
     * @return an {@link UMLStateChartDiagram}
     */
    protected EModelElement convertStateChartDiagram(UStateChartDiagram diagram) {
        // Statechart diagrams are created without a predicate, unlike the diagrams built in
        // convertDiagram.
        return getOrCreate(diagram, JmodelPackage.Literals.UML_STATE_CHART_DIAGRAM, UMLStateChartDiagram.class, d -> copyStateChartDiagram(d, diagram));
    }

    protected EModelElement convertCompositeState(ICompositeStatePresentation presentation) {
        // Composite states become plain StatePresentation objects. copyCompositeState adds their
        // region offsets.
        return getOrCreate(presentation, JmodelPackage.Literals.STATE_PRESENTATION, StatePresentation.class, s -> copyCompositeState(s, presentation));
    }

    /**
     * A submachine state with no referenced submachine is converted as an ordinary composite
     * state, which requires the presentation to also implement ICompositeStatePresentation. One
     * with a submachine becomes a SubmachineStatePresentation.
     */
    protected EModelElement convertSubmachineState(ISubmachineStatePresentation presentation) {
        USubmachineState uSubmachine = (USubmachineState) presentation.getModel();
        if (uSubmachine.getSubmachine() == null) {
            return getOrCreate(presentation, JmodelPackage.Literals.STATE_PRESENTATION, StatePresentation.class, s -> copyCompositeState(s, (ICompositeStatePresentation) presentation));
        }
        return getOrCreate(presentation, JmodelPackage.Literals.SUBMACHINE_STATE_PRESENTATION, SubmachineStatePresentation.class, s -> copySubmachineState(s, presentation));
    }

    public void copySubmachineState(SubmachineStatePresentation to, ISubmachineStatePresentation from) {
        copyState(to, from);
    }
    public void copyCompositeState(StatePresentation to, ICompositeStatePresentation from) {
        copyState(to, from);
        // Region offsets are boxed and appended to the horizontal and vertical lists in source
        // order.
        for (double d : from.getHorizontalRegionOffsets()) {
            to.getHorizontalRegionOffsets().add(Double.valueOf(d));
        }
        for (double d : from.getVerticalRegionOffsets()) {
            to.getVerticalRegionOffsets().add(Double.valueOf(d));
        }
        to.setSettingDepth(from.isSettingDepth());
    }

    /**
     * States add only the action-visibility flag to the label chain that copyStateVertex starts.
     */
    public void copyState(StatePresentation to, IStatePresentation from) {
        copyStateVertex(to, from);
        to.setAllActionVisibility(from.getAllActionVisibility());
    }

    public void copyStateChartDiagram(UMLStateChartDiagram to, UStateChartDiagram from) {
        // The state machine is linked before copyDiagram runs, so it is already set while the
        // diagram's presentations are converted.
        to.setStateMachine((StateMachine) resolve(from.getStateMachine()));
        copyDiagram(to, from);


    }

    /**
     * Owner lookup for statechart diagrams. An operation context is converted through
     * convertOperation; any other context goes through resolve.
     */
    protected EModelElement getStateMachineContext(UStateChartDiagram diagram) {
        UModelElement context = diagram.getStateMachine().getContext();
        if (context instanceof UOperation) {
            return convertOperation((UOperation) context);
        }
        return resolve(context);
    }


    /**
     * Shallow history, deep history, junction point and choice presentations all share
     * copyPseudoState and differ only in the target class.
     */
    protected EModelElement convertShallowHistory(IShallowHistoryPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.SHALLOW_HISTORY_PRESENTATION, ShallowHistoryPresentation.class, p -> copyShallowHistory(p, presentation));
    }

    public void copyShallowHistory(ShallowHistoryPresentation to, IShallowHistoryPresentation from) {
        copyPseudoState(to, from);
    }

    /**
     * Handles only junction pseudostates. With at most one outgoing transition the presentation
     * becomes a merge node; with two or more it becomes a decision node, so three outgoings give a
     * DecisionNodePresentation. Any other kind returns null.
     */
    protected EModelElement convertMerge(IMergePresentation presentation) {
        UPseudostate pseudo = (UPseudostate) presentation.getModel();
        if (UPseudostateKind.JUNCTION.equals(pseudo.getKind())) {
            if (pseudo.getOutgoings().size() <= 1)
                return getOrCreate(presentation, JmodelPackage.Literals.MERGE_NODE_PRESENTATION, MergeNodePresentation.class, p -> copyMergeNode(p, presentation));
            else
                return getOrCreate(presentation, JmodelPackage.Literals.DECISION_NODE_PRESENTATION, DecisionNodePresentation.class, p -> copyDecisionNode(p, presentation));

        }
        return null;
    }

    /**
     * Decision and merge nodes are activity nodes, so they take the label copy rather than the
     * pseudo-state chain.
     */
    public void copyDecisionNode(DecisionNodePresentation to, IMergePresentation from) {
        copyLabel(to, from);
    }
    public void copyMergeNode(MergeNodePresentation to, IMergePresentation from) {
        copyLabel(to, from);
    }


    protected EModelElement convertJunctionPoint(IJunctionPointPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.JUNCTION_POINT_PRESENTATION, JunctionPointPresentation.class, p -> copyJunctionPoint(p, presentation));
    }
    public void copyJunctionPoint(JunctionPointPresentation to, IJunctionPointPresentation from) {
        copyPseudoState(to, from);
    }

    /**
     * Activity diagrams give a JoinNodePresentation filled through the label chain. Statechart
     * diagrams give a JoinPresentation filled as a pseudo-state. Other diagram types leave the
     * result null.
     */
    protected EModelElement convertJoin(IJoinPresentation presentation) {
        EObject result = null;

        if (DIAGRAM_TYPE_ACTIVITY.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.JOIN_NODE_PRESENTATION, JoinNodePresentation.class,
                    p -> copyJoinNode(p, presentation));
        } else if (DIAGRAM_TYPE_STATE.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.JOIN_PRESENTATION, JoinPresentation.class,
                    p -> copyJoin(p, presentation));
        }
        return (LabelPresentation) result;
    }
    public void copyJoin(JoinPresentation to, IJoinPresentation from) {
        copyPseudoState(to, from);
    }

    public void copyJoinNode(JoinNodePresentation to, IJoinPresentation from) {
        copyLabel(to, from);
    }

    /**
     * Same split as convertJoin: ForkNodePresentation on activity diagrams, ForkPresentation on
     * statechart diagrams, and null elsewhere.
     */
    protected EModelElement convertFork(IForkPresentation presentation) {
        EObject result = null;

        if (DIAGRAM_TYPE_ACTIVITY.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.FORK_NODE_PRESENTATION,
                    ForkNodePresentation.class, p -> copyForkNode(p, presentation));
        } else if (DIAGRAM_TYPE_STATE.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.FORK_PRESENTATION,
                    ForkPresentation.class, p -> copyFork(p, presentation));
        }
        return (LabelPresentation) result;
    }
    public void copyFork(ForkPresentation to, IForkPresentation from) {
        copyPseudoState(to, from);
    }

    public void copyForkNode(ForkNodePresentation to, IForkPresentation from) {
        copyLabel(to, from);
    }

    protected EModelElement convertExitPoint(IExitPointPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.EXIT_POINT_PRESENTATION, ExitPointPresentation.class, p -> copyExitPoint(p, presentation));
    }

    public void copyExitPoint(ExitPointPresentation to, IExitPointPresentation from) {
        copyPseudoState(to, from);
        to.setNamePresentation((LabelPresentation)resolve(from.getNamePresentation()));
        Iterable<EModelElement> convertedServers = convertAll(from.getServers());
        // The container is the first converted server. With no servers it is null, because
        // Iterables.getFirst returns the given default for an empty iterable.
        if (null != convertedServers) to.setContainer((PresentationContainer) Iterables
                .getFirst(convertedServers, null));
    }

    protected EModelElement convertEntryPoint(IEntryPointPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.ENTRY_POINT_PRESENTATION, EntryPointPresentation.class, e -> copyEntryPoint(e, presentation));
    }
    /**
     * Entry points take the same steps as copyExitPoint: pseudo-state copy, name label, then the
     * first server as container.
     */
    public void copyEntryPoint(EntryPointPresentation to, IEntryPointPresentation from) {
        copyPseudoState(to, from);
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
        Iterable<EModelElement> convertedServers = convertAll(from.getServers());
        if (null != convertedServers) to.setContainer((PresentationContainer) Iterables
                .getFirst(convertedServers, null));
    }

    protected EModelElement convertDeepHistory(IDeepHistoryPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.DEEP_HISTORY_PRESENTATION, DeepHistoryPresentation.class, p -> copyDeepHistory(p, presentation));
    }
    public void copyDeepHistory(DeepHistoryPresentation to, IDeepHistoryPresentation from) {
        copyPseudoState(to, from);
    }

    protected EModelElement convertChoice(final IChoicePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.CHOICE_PRESENTATION, ChoicePresentation.class, c -> copyChoice(c, presentation));
    }
    public void copyChoice(ChoicePresentation to, IChoicePresentation from) {
        copyPseudoState(to, from);
    }

    /**
     * Activity diagrams give an InitialNodePresentation through the label chain. Statechart
     * diagrams give an InitialStatePresentation through the pseudo-state chain. Other diagram
     * types return null.
     */
    protected EModelElement convertInitialState(IInitialStatePresentation presentation) {
        LabelPresentation result = null;

        if (DIAGRAM_TYPE_ACTIVITY.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.INITIAL_NODE_PRESENTATION,
                    InitialNodePresentation.class, p -> copyInitialNode(p, presentation));
        } else if (DIAGRAM_TYPE_STATE.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.INITIAL_STATE_PRESENTATION,
                    InitialStatePresentation.class, p -> copyInitialState(p, presentation));
        }
        return result;
    }
    public void copyInitialNode(InitialNodePresentation to, IInitialStatePresentation from) {
        copyLabel(to, from);
    }
    public void copyInitialState(InitialStatePresentation to, IInitialStatePresentation from) {
        copyPseudoState(to, from);
    }

    protected EModelElement convertPseudoState(IPseudoStatePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.PSEUDO_STATE_PRESENTATION, PseudoStatePresentation.class, p -> copyPseudoState(p, presentation));
    }

    /**
     * Stub states produce no presentation. Every other state vertex gets a
     * StateVertexPresentation.
     */
    protected EModelElement convertStateVertex(IStateVertexPresentation presentation) {
        if (presentation.getModel() instanceof UStubState) {
            return null;
        }
        return getOrCreate(presentation, JmodelPackage.Literals.STATE_VERTEX_PRESENTATION, StateVertexPresentation.class, v -> copyStateVertex(v, presentation));
    }

    /**
     * Routes a transition by diagram type. Servers 0 and 1 are source and target, and both must
     * resolve, else the result is null. On activity diagrams, node pairs become control flows,
     * flows out of flow-final nodes are dropped, and pairs involving an object node become object
     * flows. Because isNodeFlowPair is tested first, an action paired with an object node yields a
     * control flow. Statechart diagrams get a TransitionPresentation; other types return null.
     */
    protected EModelElement convertTransition(ITransitionPresentation presentation) {
        EModelElement transition = null;

        // presentations may be null
        JomtPresentation source = (JomtPresentation) resolve(presentation.getServers().get(0));
        JomtPresentation target = (JomtPresentation) resolve(presentation.getServers().get(1));
        if ((source != null) && (target != null)) {
            if (DIAGRAM_TYPE_ACTIVITY.equals(presentation.getDiagram().getDiagramType())) {
                final EObject sourceElement = source.getModelObject();
                final EObject targetElement = target.getModelObject();
                EModelElement edge = null;
                if (isNodeFlowPair((Element) sourceElement,
                        (Element) targetElement)) {
                    if (sourceElement instanceof FlowFinalNode) {
                        // filter end flow transition
                        edge = null;
                    }
                    else if (targetElement instanceof DecisionNode) {
                        // only the first incoming flow of the decision node is converted
                        List incomings = ((UStateVertex) (((IMergePresentation) presentation
                                .getServers().get(1)).getModel())).getIncomings();
                        edge = null;
                        // The target server must be a merge presentation, since decision nodes
                        // come from convertMerge. For a decision whose incomings are t1 then t2,
                        // the presentation of t1 gets a control flow and that of t2 returns null.
                        if (incomings.size() > 0
                                && ((UTransition) incomings.get(0)).getPresentations().contains(
                                        presentation)) {
                            edge = getOrCreate(presentation, JmodelPackage.Literals.CONTROL_FLOW_PRESENTATION,
                                    ControlFlowPresentation.class,
                                    r -> copyControlFlow(r, presentation));
                        }
                    }
                    else {
                        edge = getOrCreate(presentation, JmodelPackage.Literals.CONTROL_FLOW_PRESENTATION,
                                ControlFlowPresentation.class,
                                r -> copyControlFlow(r, presentation));
                    }
                } else if (involvesObjectNode((Element) sourceElement,
                        (Element) targetElement)) {
                    // Object flows are kept only in the shapes that isObjectFlowValid accepts. Any
                    // other pairing returns null at once.
                    if (!isObjectFlowValid((Element) sourceElement,
                            (Element) targetElement)) {
                        return null;
                    }
                    edge = getOrCreate(presentation, JmodelPackage.Literals.OBJECT_FLOW_PRESENTATION,
                            ObjectFlowPresentation.class,
                            r -> copyObjectFlow(r, presentation));
                }
                transition = edge;
            }
            else if (DIAGRAM_TYPE_STATE.equals(presentation.getDiagram().getDiagramType())) {
                if (source != null && target != null) {
                    transition = getOrCreate(presentation, JmodelPackage.Literals.TRANSITION_PRESENTATION,
                            TransitionPresentation.class, t -> copyTransition(t, presentation));
                }
            }
        }
        return transition;
    }

    /**
     * True for an object node paired with an action in either direction, or for two ends that are
     * each a control node or an action. For example, InitialNode to Action is true, and ObjectNode
     * to ObjectNode is false.
     */
    public boolean isNodeFlowPair(Element sourceElement, Element targetElement) {
        boolean objectNodeFlow = (sourceElement instanceof ObjectNode && targetElement instanceof Action)
                || (sourceElement instanceof Action && targetElement instanceof ObjectNode);
        boolean controlNodeFlow = (sourceElement instanceof ControlNode || sourceElement instanceof Action)
                && (targetElement instanceof ControlNode || targetElement instanceof Action);
        return objectNodeFlow || controlNodeFlow;
    }

    public boolean involvesObjectNode(Element source, Element target) {
        return source instanceof ObjectNode || target instanceof ObjectNode;
    }

    /**
     * Rejects an initial-node source first. It then accepts object node to object node, object
     * node into a control-flow node, or a decision-like node into an object node. ObjectNode to
     * ActivityFinalNode passes; ActivityFinalNode to ObjectNode fails, because an activity final
     * is not decision-like.
     */
    public boolean isObjectFlowValid(Element source, Element target) {
        if (source instanceof InitialNode) {
            return false;
        }

        boolean objectFlow = (source instanceof ObjectNode && target instanceof ObjectNode);
        boolean outputPinFlow = (source instanceof ObjectNode && isControlFlowNode(target));
        boolean inputPinFlow = (isDecisionLikeNode(source) && target instanceof ObjectNode);
        return objectFlow || outputPinFlow || inputPinFlow;
    }

    /**
     * Fork, decision, merge, join and activity final count as control-flow nodes.
     * isDecisionLikeNode uses the same set without the activity final.
     */
    public boolean isControlFlowNode(Element element) {
        return element instanceof ForkNode || element instanceof DecisionNode
                || element instanceof MergeNode || element instanceof JoinNode
                || element instanceof ActivityFinalNode;
    }

    public boolean isDecisionLikeNode(Element element) {
        return element instanceof ForkNode || element instanceof DecisionNode
                || element instanceof MergeNode || element instanceof JoinNode;
    }

    /**
     * Activity diagrams give an ActivityFinalNodePresentation through the label chain. Statechart
     * diagrams give a FinalStatePresentation, copied as a full state rather than a pseudo-state.
     * Other types return null.
     */
    protected EModelElement convertFinalState(IFinalStatePresentation presentation) {
        LabelPresentation result = null;
        if (DIAGRAM_TYPE_ACTIVITY.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.ACTIVITY_FINAL_NODE_PRESENTATION,
                    ActivityFinalNodePresentation.class, p -> copyActivityFinalNode(p, presentation));
        } else if (DIAGRAM_TYPE_STATE.equals(presentation.getDiagram().getDiagramType())) {
            result = getOrCreate(presentation, JmodelPackage.Literals.FINAL_STATE_PRESENTATION,
                    FinalStatePresentation.class, p -> copyFinalState(p, presentation));
        }
        return result;
    }
    public void copyActivityFinalNode(ActivityFinalNodePresentation to, IFinalStatePresentation from) {
        copyLabel(to, from);
    }
    public void copyFinalState(FinalStatePresentation to, IFinalStatePresentation from) {
        copyState(to, from);
    }

    public void copyControlFlow(ControlFlowPresentation to, ITransitionPresentation from) {
        copyActivityEdge(to, from);
    }
    public void copyObjectFlow(ObjectFlowPresentation to, ITransitionPresentation from) {
        copyActivityEdge(to, from);
    }

    public void copyActivityEdge(ActivityEdgePresentation to, ITransitionPresentation from) {
        // The weight label is resolved before the shared binary-relation copy runs.
        to.setWeightPresentation((LabelPresentation) resolve(from.getWeightPresentation()));
        copyBinaryRelation(to, from);
    }

    public void copyTransition(TransitionPresentation to, ITransitionPresentation from) {
        copyBinaryRelation(to, from);
        // After the binary-relation copy, the transition's own label takes the name presentation's
        // movement, auto-resize flag and size. The label must already exist on the target when
        // this runs.
        to.getTransitionLabel().setLocalMovement(toPoint(from.getNamePresentation().getLocalMovement()));
        to.getTransitionLabel().setAutoResize(from.getNamePresentation().getAutoResize());
        to.getTransitionLabel().setWidth(from.getNamePresentation().getWidth());
        to.getTransitionLabel().setHeight(from.getNamePresentation().getHeight());
    }

    public void copyStateVertex(StateVertexPresentation to, IStateVertexPresentation from) {
        copyLabel(to, from);
    }

    public void copyPseudoState(PseudoStatePresentation to, IPseudoStatePresentation from) {
        copyStateVertex(to, from);
    }

    /**
     * Copy the position, width and height of the source {@link IRectPresentation} into the target
     * {@link RectPresentation}.
     *
     * @param to the target {@link RectPresentation}
     * @param from the source {@link IRectPresentation}
     */
    protected void copyRect(RectPresentation to, IRectPresentation from) {
        // Labels, notes, text, packages, instances and message ends all pass through here on top
        // of copyJomtPresentation.
        copyJomtPresentation(to, from);
        to.setWidth(from.getWidth());
        to.setHeight(from.getHeight());
    }

    /**
     * Copy the label presentation.
     *
     * @param to the target {@link LabelPresentation}
     * @param from the source {@link ILabelPresentation}
     */
    protected void copyLabel(LabelPresentation to, ILabelPresentation from) {
        copyRect(to, from);
        // The label text is copied only when the source is exactly the base label class, compared
        // by getClass. Subclass instances such as classifier presentations never set it here.
        if (Objects.equal(from.getClass(), JP.co.esm.caddies.jomt.jmodel.LabelPresentation.class)) {
            to.setLabel(from.getLabel());
        }
        to.setVisibility(from.getVisibility());
        to.setAutoResize(from.getAutoResize());
        to.setLocalMovement(toPoint(from.getLocalMovement()));
    }

    protected void copyGeneralizationGroup(GeneralizationGroupPresentation to, IGeneralizationGroupPresentation from) {
        // Generalization groups store the bundle start point and bundling direction on top of the
        // positioned copy.
        copyJomtPresentation(to, from);
        to.setSourceEndX(from.getSourceEndX());
        to.setSourceEndY(from.getSourceEndY());
        to.setDepth(from.getDepth());
        to.setBundledDirection(from.getBundledDirection());
    }

    protected void copyGeneralization(GeneralizationPresentation to, IGeneralizationPresentation from) {
        copyBinaryRelation(to, from);

        // the fourth server is the generalization group
        final int iServerNum = 4;
        // The test is for exactly four servers. Three or five servers leave the group unset.
        if (from.getServers().size() == iServerNum) {
            to.setGroup((GeneralizationGroupPresentation) resolve(from.getServers().get(iServerNum - 1)));
        }
    }

    /**
     * Central copy for every edge-like presentation. copyPath supplies the points, name label and
     * stereotypes, copyBinaryRelationByType supplies the ends, and then refreshLabels runs. The
     * first stereotype label's movement, the name label position and the constraint labels are
     * applied only after that refresh. The stereotype step needs at least one label on each side.
     */
    protected void copyBinaryRelation(BinaryRelationPresentation to, IBinaryRelationPresentation from) {
        copyPath(to, from);
        copyBinaryRelationByType(to, from);
        to.setRightAngleConstraint(from.isRightAngleConstraint());
        to.setVisibility(from.isVisibility());
        to.refreshLabels();
        if ((to.getStereotypeLabels().size() > 0) && (from.getStereotypePresentations().size() > 0)) {
            ((LabelPresentation) to.getStereotypeLabels().get(0)).setLocalMovement(toPoint(((ILabelPresentation) from
                    .getStereotypePresentations().get(0)).getLocalMovement()));
        }
        to.getNameLabel().setLocation(toPnt2d(from.getNamePresentation().getLocation()));
        to.getNameLabel().setLocalMovement(toPoint(from.getNamePresentation().getLocalMovement()));
        // Constraint labels are cleared and rebuilt from the converted constraint presentations,
        // in source order.
        to.getConstraintLabels().clear();
        convertAll(from.getConstraintPresentations()).forEach(c -> to.getConstraintLabels().add((LabelPresentation) c));
    }

    /**
     * Shared by all paths: points through copyPathByType, then the name label, then the stereotype
     * labels, which are cleared and rebuilt from converted presentations.
     */
    protected void copyPath(PathPresentation to, IPathPresentation from) {
        copyJomtPresentation(to, from);
        copyPathByType(to, from);
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
        to.getStereotypeLabels().clear();
        convertAll(from.getStereotypePresentations()).forEach(s -> to.getStereotypeLabels().add((LabelPresentation) s));
    }

    /**
     * Copy source and target (end) points of the given relation presentation.
     */
    private void copyRelationEnds(BinaryRelationPresentation to, IBinaryRelationPresentation from) {
        // Generic ends: the source and target presentations are resolved, and the end coordinates
        // are copied as x and y pairs.
        to.setSource((JomtPresentation) resolve(from.getSourcePresentation()));
        to.setTarget((JomtPresentation) resolve(from.getTargetPresentation()));
        to.setSourceEnd(from.getSourceEndX(), from.getSourceEndY());
        to.setTargetEnd(from.getTargetEndX(), from.getTargetEndY());
    }

    private void copyConnectorEnds(ConnectorPresentation to, IConnectorPresentation from) {
        // Connector ends are set target first, then source, the reverse of the order in
        // copyRelationEnds.
        to.setTarget((JomtPresentation) resolve(from.getTargetPresentation()));
        to.setSource((JomtPresentation) resolve(from.getSourcePresentation()));
        to.setSourceEnd(from.getSourceEndX(), from.getSourceEndY());
        to.setTargetEnd(from.getTargetEndX(), from.getTargetEndY());
    }

    /**
     * Copy the bend points .
     */
    private Boolean copyPathPoints(PathPresentation to, IPathPresentation from) {
        // Bend points are appended as Pos2d values. A null source array appends nothing.
        return to.getPoints().addAll(toPnt2dList(from.getPoints()));
    }

    private Boolean copyDurationConstraintPoint(DurationConstraintPresentation to, IDurationConstraintPresentation from) {
        // Duration constraints keep no bend points. The list is cleared and the first source point
        // becomes the location, so the source must have at least one point. copyPath does not use
        // the returned value.
        to.getPoints().clear();
        to.setLocation(toPnt2d(from.getPoints()[0]));
        return null;
    }

    protected void copyFrame(FramePresentation to, IFramePresentation from) {
        copyLabel(to, from);
    }

    protected EModelElement convertPackage(IPackagePresentation presentation) {
        // Packages are rectangles with a flag for showing the name inside the body.
        return getOrCreate(presentation, JmodelPackage.Literals.PACKAGE_PRESENTATION, PackagePresentation.class, p -> copyPackage(p, presentation));
    }

    protected EModelElement convertClassifier(IClassifierPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.CLASSIFIER_PRESENTATION, ClassifierPresentation.class, p -> copyClassifier(p, presentation));
    }

    /**
     * An element counts as an interface when it carries a stereotype named "interface".
     * copyClassifier and isPartValid both rely on this test.
     */
    private boolean isInterface(UModelElement clazz) {
        return hasStereotype(clazz, "interface");
    }

    protected EModelElement convertLabel(ILabelPresentation presentation) {
        // Plain labels. Many richer label kinds are matched earlier in convertPresentation.
        return getOrCreate(presentation, JmodelPackage.Literals.LABEL_PRESENTATION, LabelPresentation.class, l -> copyLabel(l, presentation));
    }

    protected EModelElement convertAssociation(IAssociationPresentation presentation) {
        // No presentation is made when the association model has no converted counterpart.
        // Otherwise creation also depends on isAssociationEndsValid.
        EModelElement model = resolve(presentation.getModel());
        EModelElement association = null;
        if (model != null) {
            association = getOrCreate(presentation, JmodelPackage.Literals.ASSOCIATION_PRESENTATION, AssociationPresentation.class, a -> copyAssociation(a, presentation), p -> isAssociationEndsValid(presentation));
        }

        return association;
    }

    /**
     * The target is checked before the source, so when both are missing only the target warning is
     * added. Each failure adds a WARNING diagnostic naming the unresolved end and the association,
     * with the presentation as its data, and returns false.
     */
    public boolean isAssociationEndsValid(IAssociationPresentation presentation) {
        EModelElement target = resolve(presentation.getTargetPresentation());
        EModelElement source = resolve(presentation.getSourcePresentation());
        if (target == null) {
            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_association_target_warning,
                    presentation.getTargetPresentation().getName(),
                    presentation.getName());
            BasicDiagnostic warning =
                    new BasicDiagnostic(Diagnostic.WARNING, "<N/A>",
                            12345,
                            msg, new Object[] { presentation });
            diagnostics.add(warning);
            return false;
        }
        if (source == null) {
            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_association_source_warning,
                    presentation.getSourcePresentation().getName(),
                    presentation.getName());
            BasicDiagnostic warning =
                    new BasicDiagnostic(Diagnostic.WARNING, "<N/A>",
                            12345,
                            msg, new Object[] { presentation });
            diagnostics.add(warning);
            return false;
        }
        return true;
    }

    /**
     * Looks for a tagged value whose tag name is "hiddenDependency". A null tag list counts as
     * none.
     */
    public boolean hasHiddenDependencyTag(UDependency dep) {
        List<UTaggedValue> taggs = dep.getTaggedValue();

        if (taggs == null) {
            return false;
        }
        for (UTaggedValue tag : taggs) {
            String key = tag.getTag().getName();
            if (key.equals("hiddenDependency")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dependencies with the hidden tag become DependencyPresentation objects filled by
     * copyDependency, created only when hasOtherDependencies holds. Others need at least one
     * client and one supplier whose first entries both resolve, and copyDependencyRelation fills
     * them. If those checks fail, the result is null.
     */
    protected EModelElement convertDependency(IDependencyPresentation presentation) {

        List<UClassifier> clients = ((UDependency) presentation.getModel()).getClient();
        List<UClassifier> suppliers = ((UDependency) presentation.getModel()).getSupplier();

        if (hasHiddenDependencyTag(((UDependency) presentation.getModel()))) {
            return getOrCreate(presentation, JmodelPackage.Literals.DEPENDENCY_PRESENTATION,
                    DependencyPresentation.class, d -> copyDependency(d, presentation),
                    p -> hasOtherDependencies(presentation));
        } else {
            if (clients.size() == 0
                    || suppliers.size() == 0) {
                return null;
            }

            if ((resolve(clients.get(0)) == null)
                || (resolve(suppliers.get(0)) == null)) {
                return null;
            }

            return getOrCreate(presentation, JmodelPackage.Literals.DEPENDENCY_PRESENTATION,
                    DependencyPresentation.class, d -> copyDependencyRelation(d, presentation));
        }
    }

    /**
     * True only when the client has at least one Usage and at least one InterfaceRealization among
     * its other dependencies. Two usages with no realization give false.
     */
    public boolean hasOtherDependencies(IDependencyPresentation presentation) {
        ArrayList<Usage> usages = new ArrayList<Usage>();
        ArrayList<InterfaceRealization> realizations = new ArrayList<InterfaceRealization>();
        collectDependencies(presentation, usages, realizations);

        if (usages.size() == 0 || realizations.size() == 0) {
            return false;
        }

        return true;
    }
    /**
     * Scans the dependencies reached through the client presentation's model via
     * getSupplierDependencys. It skips the one this presentation shows and sorts the converted
     * ones into the two lists; other kinds are ignored.
     */
    public void collectDependencies(IDependencyPresentation presentation, ArrayList<Usage> usages, ArrayList<InterfaceRealization> realizations) {
        for (UModelElement dep : (List<UModelElement>) (List) ((UClassifier) ((UPresentation) presentation
                .getClientPresentation()).getModel()).getSupplierDependencys()) {
            if (Objects.equal(dep, ((UPresentation) presentation).getModel())) {
                continue;
            }

            EModelElement convertedDependency = resolve(dep);
            if (convertedDependency instanceof Usage) {
                usages.add((Usage) convertedDependency);
            }
            else if (convertedDependency instanceof InterfaceRealization) {
                realizations.add((InterfaceRealization) convertedDependency);
            }
        }

    }

    /**
     * After the shared copy, the ends are redirected to presentations of the client's
     * dependencies. A Usage sets the target and an InterfaceRealization sets the source, each from
     * the first presentation of that dependency; with several of one kind, the last wins. When the
     * result pairs a realization with a usage, the classifiers at both their sources refresh their
     * layout.
     */
    protected void copyDependency(DependencyPresentation to, IDependencyPresentation from) {
        copyBinaryRelation(to, from);

        for (UModelElement dep : (List<UModelElement>) (List) ((UClassifier) ((UPresentation) from.getClientPresentation()).getModel()).getSupplierDependencys()) {

            EModelElement convertedDependency = resolve(dep);
            if (convertedDependency instanceof Usage) {
                to.setTarget((JomtPresentation) resolve(dep.getPresentations().get(0)));
            }
            else if (convertedDependency instanceof InterfaceRealization) {
                to.setSource((JomtPresentation) resolve(dep.getPresentations().get(0)));
            }
        }

        if (to.getSource() instanceof RealizationPresentation
                && to.getTarget() instanceof UsagePresentation) {
            RealizationPresentation realization = (RealizationPresentation) (to.getSource());
            ClassifierPresentation client = (ClassifierPresentation) realization.getSource();
            client.refreshLayout();

            UsagePresentation usage = (UsagePresentation) (to.getTarget());
            ClassifierPresentation supplier = (ClassifierPresentation) usage.getSource();
            supplier.refreshLayout();
        }
    }

    /**
     * Convert a generalization.
     *
     * @param presentation a {@link IGeneralizationPresentation}
     * @return a {@link GeneralizationPresentation}
     */
    protected EModelElement convertGeneralization(IGeneralizationPresentation presentation) {
        EModelElement model = resolve(presentation.getModel());
        EModelElement generalization = null;
        // No presentation when the generalization model did not convert.
        if (model != null) {
            generalization = getOrCreate(presentation, JmodelPackage.Literals.GENERALIZATION_PRESENTATION,
                    GeneralizationPresentation.class, g -> copyGeneralization(g, presentation));
        }
        return generalization;
    }

    /**
     * Convert a group of generalizations.
     *
     * @param presentation a group of {@link IGeneralizationPresentation}
     * @return a {@link GeneralizationGroupPresentation}
     */
    protected EModelElement convertGeneralizationGroup(IGeneralizationGroupPresentation presentation) {
        // Groups are filled by copyGeneralizationGroup. Generalizations reach them through their
        // fourth server.
        return getOrCreate(presentation, JmodelPackage.Literals.GENERALIZATION_GROUP_PRESENTATION, GeneralizationGroupPresentation.class,
                gg -> copyGeneralizationGroup(gg, presentation));
    }

    protected EModelElement convertAssociationClass(IAssociationClassPresentation presentation) {
        // Association classes reuse the classifier copy; association paths below reuse the
        // association copy.
        return getOrCreate(presentation, JmodelPackage.Literals.ASSOCIATION_CLASS_PRESENTATION,
                AssociationClassPresentation.class, ac -> copyAssociationClass(ac, presentation));
    }

    protected EModelElement convertAssociationPath(IAssociationPathPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.ASSOCIATION_PATH_PRESENTATION,
                AssociationPathPresentation.class, ap -> copyAssociationPath(ap, presentation));
    }

    protected EModelElement convertAssociationClassAnchor(IAssociationClassAnchorPresentation presentation) {
        // Association-class anchors and containments need only the binary-relation copy.
        return getOrCreate(presentation, JmodelPackage.Literals.ASSOCIATION_CLASS_ANCHOR_PRESENTATION,
                AssociationClassAnchorPresentation.class, aca -> copyBinaryRelation(aca, presentation));
    }

    protected EModelElement convertContainment(IContainmentPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.CONTAINMENT_PRESENTATION, ContainmentPresentation.class,
                acp -> copyBinaryRelation(acp, presentation));
    }

    /**
     * The model and both end presentations must resolve, else the result is null. A model with a
     * stereotype named "realize" becomes a RealizationPresentation. The loop passes over other
     * names, so "realize" may appear anywhere in the list. Otherwise a UsagePresentation is built.
     */
    protected EModelElement convertUsage(IUsagePresentation presentation) {
        UModelElement model = presentation.getModel();

        if ((resolve(model) == null)) {
            return null;
        }

        EModelElement client = resolve(presentation.getSourcePresentation());
        EModelElement supplier = resolve(presentation.getTargetPresentation());

        if ((client == null)
            || (supplier == null)) {
            return null;
        }

        for (UStereotype stereo : (List<UStereotype>) (List) model.getStereotypes()) {
            String stereotype = stereo.getNameString();
            if (stereotype != null) {
                switch (stereotype) {
                case "realize": {
                    return getOrCreate(presentation, JmodelPackage.Literals.REALIZATION_PRESENTATION, RealizationPresentation.class, r -> copyBinaryRelation(r, presentation));
                }
                default: {
                }
                }
            }
        }
        return getOrCreate(presentation, JmodelPackage.Literals.USAGE_PRESENTATION, UsagePresentation.class, u -> copyBinaryRelation(u, presentation));
    }

    protected EModelElement convertInstanceSpecification(IObjectClassPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.INSTANCE_SPECIFICATION_PRESENTATION, InstanceSpecificationPresentation.class,
                i -> copyInstanceSpecification(i, presentation));
    }

    protected EModelElement convertInstanceLink(IObjectLinkPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.INSTANCE_SPECIFICATION_LINK_PRESENTATION,
                InstanceSpecificationLinkPresentation.class, l -> copyInstanceLink(l, presentation));
    }

    protected void copyInstanceLink(InstanceSpecificationLinkPresentation to, IObjectLinkPresentation from) {
        copyBinaryRelation(to, from);
    }

    protected void copyInstanceSpecification(InstanceSpecificationPresentation to, IObjectClassPresentation from) {
        // Instance specifications add their display flags on top of copyInstance, which adds the
        // name and type flags on top of copyRect.
        copyInstance(to, from);
        to.setClassifierVisibility(from.getClassifierVisibility());
        to.setNameVisibility(from.getNameVisibility());
        to.setNoValueAttributeVisibility(from.getNoValueAttributeVisibility());
        to.setAllAttributeVisibility(from.getAllAttributeVisibility());
        to.setValueVisibility(from.getValueVisibility());
        to.setActive(from.getActive());
        to.setIconNotation(from.isIconNotation());
    }

    protected void copyInstance(InstancePresentation to, IInstancePresentation from) {
        copyRect(to, from);
        to.setInstanceNameVisibility(from.getInstanceNameVisibility());
        to.setInstanceTypeVisibility(from.getInstanceTypeVisibility());
    }

    protected void copyPackage(PackagePresentation to, IPackagePresentation from) {
        copyRect(to, from);
        to.setWithinBodyName(from.isWithinBodyName());
    }

    protected void copyAssociationClass(AssociationClassPresentation to, IAssociationClassPresentation from) {
        copyClassifier(to, from);
    }

    protected void copyAssociationPath(AssociationPathPresentation to, IAssociationPathPresentation from) {
        copyAssociation(to, from);
    }

    /**
     * Runs the label chain and then copies every classifier display flag. Actors and interfaces
     * with class type 1 are forced to class type 0, with a reset size and auto-resize, and a
     * WARNING diagnostic names the classifier. The path visibility set here replaces the false
     * value from copyPresentation.
     */
    protected void copyClassifier(ClassifierPresentation to, IClassifierPresentation from) {
        copyLabel(to, from);
        to.setClassType(from.getClassType());
        UClassifier clazz = (UClassifier) from.getModel();
        if ((isActor(clazz) || isInterface(clazz))
                && (from.getClassType() == 1)) {
            to.setClassType(0);
            to.resetSize();
            to.setAutoResize(true);

            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_actor_interface_structureClassifier_notation_warning, from.getName());
            BasicDiagnostic warning =
                    new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 0,
                            msg, new Object[] {});
            diagnostics.add(warning);
        }

        to.setAllAttributeVisibility(from.getAllAttributeVisibility());
        to.setAllOperationVisibility(from.getAllOperationVisibility());
        to.setVisibilityKindVisibility(from.getVisibilityKindVisibility());
        to.setAttributeTypeVisibility(from.getAttributeTypeVisibility());
        to.setAttributeStereotypeVisibility(from.getAttributeStereotypeVisibility());
        to.setOperationStereotypeVisibility(from.getOperationStereotypeVisibility());
        to.setParameterVisibility(from.getParameterVisibility());
        to.setParameterTypeVisibility(from.getParameterTypeVisibility());
        to.setReturnTypeVisibility(from.getReturnTypeVisibility());
        to.setClassNameItalic(from.isClassNameItalic());
        to.setActive(from.isActive());
        to.setPathVisibility(from.getPathVisibility());
        to.setAttributeInitValueVisibility(from.getAttributeInitValueVisibility());
        to.setAttributeConstraintVisibility(from.getAttributeConstraintVisibility());
        to.setOperationConstraintVisibility(from.getOperationConstraintVisibility());
        to.setTemplateParameterVisibility(from.isTemplateParameterVisibility());
        to.setTemplateParameterMultiline(from.isTemplateParameterMultiline());
        to.setBoundClassTemplateParameterVisibility(from.isBoundClassTemplateParameterVisibility());
        to.setBoundClassTemplateParameterNameVisibility(from.isBoundClassTemplateParameterNameVisibility());
        // Invisible features are matched by id among the classifier's operations and attributes,
        // converted, and added. A null list skips the step.
        if (null != from.getInvisibleFeatures()) {
            convertAll(collectInvisibleFeatures(from)).forEach(
                    f -> to.getInvisibleFeatures().add((Feature) f));
        }

        to.setInterfaceType(from.getInterfaceType());
    }

    /**
     * For each hidden id in order, scans the classifier's operations and then its attributes,
     * adding every feature with that id. Ids that match nothing are ignored. The work grows as ids
     * times features.
     */
    private List<UFeature> collectInvisibleFeatures(IClassifierPresentation from) {
        ArrayList<UFeature> features = new ArrayList<UFeature>();
        for (String invisibleFeatureId : (List<String>) (List) from.getInvisibleFeatures()) {
            for (UOperation operation : (List<UOperation>) (List) ((UClassifier) from.getModel()).getBehavioralFeatures()) {
                if(operation.getId().equals(invisibleFeatureId)) {
                    features.add(operation);
                }
            }

            for (UAttribute attribute : (List<UAttribute>) (List) ((UClassifier) from.getModel()).getStructuralFeatures()) {
                if(attribute.getId().equals(invisibleFeatureId)) {
                    features.add(attribute);
                }
            }
        }
        return features;
    }

    /**
     * Multiplicity and role labels are rebuilt with side A at index 0 and side B at index 1. Role
     * constraints are rebuilt only when the model converts to an Association. The qualifier-box
     * list must already hold two entries.
     */
    protected void copyAssociation(AssociationPresentation to, IAssociationPresentation from) {
        copyBinaryRelation(to, from);
        to.getMultiplicityLabels().clear();
        EModelElement multiplicityLabelA = resolve(from.getMultiplicityAPresentation());
        to.getMultiplicityLabels().add((LabelPresentation) multiplicityLabelA);
        EModelElement multiplicityLabelB = resolve(from.getMultiplicityBPresentation());
        to.getMultiplicityLabels().add((LabelPresentation) multiplicityLabelB);

        // copy association role name
        to.getRoleLabels().clear();
        EModelElement roleA = resolve(from.getRoleAPresentation());
        to.getRoleLabels().add((LabelPresentation) roleA);
        EModelElement roleB = resolve(from.getRoleBPresentation());
        to.getRoleLabels().add((LabelPresentation) roleB);

        // copy association role constraint
        if (resolve(from.getModel()) instanceof Association) {
            to.getRoleConstraintLabels().clear();
            copyRoleConstraints(from, 0);
            copyRoleConstraints(from, 1);
        }

        ((QualifierBoxPresentation) to.getQualifierBoxes().get(0)).setTypeVisibility(from.getQualifierBoxATypeVisibility());
        ((QualifierBoxPresentation) to.getQualifierBoxes().get(1)).setTypeVisibility(from.getQualifierBoxBTypeVisibility());
        to.setNameDirectionVisible(from.getNameDirectionVisible());
        to.setMultiplicityVisibility(from.getMultiplicityVisibility());
        to.setRoleNameVisibility(from.getRoleNameVisibility());
        to.setNameDirectionReverse(from.getNameDirectionReverse());
        to.setNameDirectionVisible(from.getNameDirectionVisible());
    }

    /**
     * Side 1 selects end B; any other value selects end A. Only the first label on that side is
     * used, and its model becomes the first converted constraint of that end, or null. The local
     * movement is rebased on the default point: x = movement.x - point.x + width/2 and y =
     * movement.y - point.y. For example, movement (30, 20), point (10, 5) and width 40 give (40,
     * 15). The label goes to the converted association that resolve(from) returns.
     */
    protected boolean copyRoleConstraints(IAssociationPresentation from, int side) {
        boolean result = false;
        UAssociationEnd roleEnd = from.getAssociationEndA();
        if (side == 1) {
            roleEnd = from.getAssociationEndB();
        }
        Iterable<EModelElement> convertedConstraints = convertAll(roleEnd.getConstraints());

        List<ILabelPresentation> labels = from.getRoleConstraintPresentations(side);
        if (labels.size() > 0) {
            Pnt2d point = from.getDefaultRoleConstraintPnt(side);
            ILabelPresentation fromLabel = labels.get(0);
            LabelPresentation toLabel = (LabelPresentation) resolve(fromLabel);
            toLabel.setModel(Iterables.getFirst(convertedConstraints, null));
            double w = fromLabel.getWidth() / 2.0;
            double defaultX = fromLabel.getLocalMovement().x - point.x + w;
            double defaultY = fromLabel.getLocalMovement().y - point.y;
            toLabel.setLocalMovement(new Vec2d(defaultX, defaultY));
            result = ((AssociationPresentation) resolve(from)).getRoleConstraintLabels().add(toLabel);
        }
        return result;
    }

    protected void copyDependencyRelation(DependencyPresentation to, IDependencyPresentation from) {
        // Dependencies without the hidden tag take only the binary-relation copy.
        copyBinaryRelation(to, from);
    }

    protected EModelElement convertNote(INotePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.NOTE_PRESENTATION, NotePresentation.class, n -> copyNote(n, presentation));
    }

    protected EModelElement convertNoteAnchor(INoteAnchorPresentation presentation) {
        // Anchors whose annotated element has no converted form are skipped.
        EModelElement annotatedElement = resolve(presentation.getAnnotatedElement());
        EModelElement anchor = null;
        if (annotatedElement != null) {
            anchor = getOrCreate(presentation, JmodelPackage.Literals.NOTE_ANCHOR_PRESENTATION, NoteAnchorPresentation.class, a -> copyNoteAnchor(a, presentation));
        }

        return anchor;
    }

    protected EModelElement convertText(ITextPresentation presentation) {

        // Mind-map diagrams, recognised by instanceof, get a graphical shape. All others get a
        // TextPresentation.
        if (presentation.getDiagram() instanceof UMindMapDiagram) {
            return getOrCreate(presentation, MMNotationPackage.Literals.MM_GRAPHICAL_SHAPE, MMGraphicalShape.class,
                    s -> copyText(s, presentation));
        } else {
            return getOrCreate(presentation, JmodelPackage.Literals.TEXT_PRESENTATION, TextPresentation.class, t -> copyTextPresentation(t, presentation));
        }
    }

    /**
     * Builds a group holding a centred text and a rectangle with the same bounds; the rectangle
     * takes the shared "TextBox" style. Local text and shape styles come from the source style
     * map. createTextStyle and createShapeStyle are each called once for the null test and again
     * for the style that is added.
     */
    protected void copyText(MMGraphicalShape shape, ITextPresentation presentation) {

        double x = presentation.getLocation().x;
        double y = presentation.getLocation().y;
        double w = presentation.getWidth();
        double h = presentation.getHeight();
        Bounds bounds = DCFactory.eINSTANCE.createBounds(x, y, w, h);

        // copy rect
        Style rectStyle = DiagramStyles.findStyle(shape.getDocument(), "TextBox");
        Text text = createCenteredText(bounds);
        text.setData(presentation.getText());
        Rectangle rectangle = DGFactory.eINSTANCE.createRectangle();
        rectangle.setBounds(DCFactory.eINSTANCE.copyBounds(bounds));
        rectangle.getSharedStyles().add(rectStyle);
        Group group = DGFactory.eINSTANCE.createGroup();
        group.getMembers().add(text);
        group.getMembers().add(rectangle);
        shape.setGraphic(group);

        // set line width and family and size
        if (createTextStyle(text, presentation) != null) {
            text.getLocalStyles().add(createTextStyle(text, presentation));
        }

        // line shape
        if (createShapeStyle(rectangle, presentation) != null) {
            rectangle.getLocalStyles().add(createShapeStyle(rectangle, presentation));
        }
        copyHyperlinks(shape, presentation);
    }

    /**
     * Copies styles onto a mind-map element. Alpha values written as fractions are scaled to 0 to
     * 255 and passed through ColorUtil.toHex: "0.5" gives 127.5, truncated to 127. A value without
     * a dot, such as "1", is kept unchanged.
     */
    private void copyStyleMap(MMDiagramElement to, Map<String, String> from) {
        if (null != from) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.putAll(from);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // alpha values given as fractions are stored as 0-255 values
                if (key.contains(".alpha")
                    && value.contains(".")) {
                    float s = Float.parseFloat(value);
                    int result = (int) (s * 255);
                    value = ColorUtil.toHex(result);
                }

                PresentationStyles.put(to, key, value);
            }

        }
    }

    /**
     * Builds a text style from the font.size, font.name, font.style and font.color keys. A null
     * style map returns null. The values PLAIN, BOLD, ITALIC and BOLDITALIC set the two font
     * flags; any other value leaves them. Colours are "#RRGGBB" strings split by
     * parseColorComponent.
     */
    private Style createTextStyle(Text text, ILabelPresentation presentation) {
        DCFactory dcFactory = DCFactory.eINSTANCE;
        Map fromStyleMap = presentation.getStyleMap();
        Style style = DGFactory.eINSTANCE.createStyle();

        if (null != fromStyleMap) {
            HashMap map = new HashMap<String, String>();
            map.putAll(fromStyleMap);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("font.size".equals(entry.getKey())) {
                    style.setFontSize(Double.parseDouble((String) entry.getValue()));
                } else if ("font.name".equals(entry.getKey())) {
                    style.setFontName((String) entry.getValue());
                } else if ("font.style".equals(entry.getKey())) {
                    if ("PLAIN".equals(entry.getValue())) {
                        style.setFontBold(false);
                        style.setFontItalic(false);
                    }
                    else if ("BOLD".equals(entry.getValue())) {
                        style.setFontBold(true);
                        style.setFontItalic(false);
                    }
                    else if ("ITALIC".equals(entry.getValue())) {
                        style.setFontBold(false);
                        style.setFontItalic(true);
                    }
                    else if ("BOLDITALIC".equals(entry.getValue())) {
                        style.setFontBold(true);
                        style.setFontItalic(true);
                    }
                } else if ("font.color".equals(entry.getKey())) {
                    style.setFontColor(dcFactory.createColor(
                            parseColorComponent((String) entry.getValue(), "R"),
                            parseColorComponent((String) entry.getValue(), "G"),
                            parseColorComponent((String) entry.getValue(), "B")));
                }
            }

            // When no font name was found, the preference default.font.name is used, or "Dialog"
            // when that preference is null or empty.
            String defaultJP = "Dialog";
            String fontName = AppResources.preferences
                    .getString("default.font.name");
            if (null == fontName || "".equals(fontName)) {
                fontName = defaultJP;
            }

            if (null != style && !StringUtils.isNotEmpty(style.getFontName())) {
                style.setFontName(fontName);
            }
            return style;
        }
        return null;
    }

    /**
     * Builds a local shape style from the style map. Unlike createTextStyle, it returns an empty
     * style, never null, when the map is null. Corner rounding requires the graphic to be a
     * Rectangle. Arrow keys require a MarkedElement whose container is already an
     * MMGraphicalShape, because the markers are looked up in that shape's document.
     */
    private Style createShapeStyle(GraphicalElement graphic, IJomtPresentation fromPresentation){

        DCFactory dcFactory = DCFactory.eINSTANCE;
        Color fillColor = null;
        boolean isFillColor = false;
        String shape = "";
        Map fromStyleMap = fromPresentation.getStyleMap();
        Style shapeStyle = DGFactory.eINSTANCE.createStyle();
        if (null != fromStyleMap) {
            HashMap map = new HashMap<String, String>();
            map.putAll(fromStyleMap);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if ("line.width".equals(entry.getKey())) {
                    shapeStyle.setStrokeWidth(Double.parseDouble((String) entry.getValue()));
                }
                else if ("shape".equals(entry.getKey())) {
                    if ("border_rect".equals(entry.getValue())) {
                        shape = "border_rect";
                    }
                }
                else if ("rect.type".equals(entry.getKey())) {
                    if ("round".equals(entry.getValue())) {
                        ((Rectangle)graphic).setCornerRadius(10.0);
                    }
                }
                else if ("line.type".equals(entry.getKey())) {
                    if ("dash2".equals(entry.getValue())) {
                        // dash2 adds the lengths 10 and 5; dash1 adds 5 and 5.
                        shapeStyle.getStrokeDashLengths().add(10.0);
                        shapeStyle.getStrokeDashLengths().add(5.0);
                    }
                    else if ("dash1".equals(entry.getValue())) {
                        shapeStyle.getStrokeDashLengths().add(5.0);
                        shapeStyle.getStrokeDashLengths().add(5.0);
                    }
                }
                else if ("fill.color".equals(entry.getKey())) {
                    fillColor = dcFactory
                            .createColor(parseColorComponent((String) entry.getValue(), "R"),
                                    parseColorComponent((String) entry.getValue(), "G"),
                                    parseColorComponent((String) entry.getValue(), "B"));
                }
                else if ("isfilled.color".equals(entry.getKey())) {
                    if ("true".equals(entry.getValue())) {
                        isFillColor = true;
                    }
                }
                else if ("line.color".equals(entry.getKey())) {
                    shapeStyle.setStroke(dcFactory.createColor(
                            parseColorComponent((String) entry.getValue(), "R"),
                            parseColorComponent((String) entry.getValue(), "G"),
                            parseColorComponent((String) entry.getValue(), "B")));
                }
                else if ("line.arrow.type".equals(entry.getKey())) {
                    if ("botharrow".equals(entry.getValue())) {
                        EObject ownerShape = graphic.eContainer();
                        ((MarkedElement) graphic).setStartMarker(getStartArrowhead(((MMGraphicalShape) ownerShape)
                                .getDocument()));
                        ownerShape = graphic.eContainer();
                        ((MarkedElement) graphic).setEndMarker(getEndArrowhead(((MMGraphicalShape) ownerShape)
                                .getDocument()));
                    }
                    else if ("endarrow".equals(entry.getValue())) {
                        EObject ownerShape = graphic.eContainer();
                        ((MarkedElement) graphic).setEndMarker(getEndArrowhead(((MMGraphicalShape) ownerShape)
                                .getDocument()));
                    }
                    else if ("startarrow".equals(entry.getValue())) {
                        EObject ownerShape = graphic.eContainer();
                        ((MarkedElement) graphic).setStartMarker(getStartArrowhead(((MMGraphicalShape) ownerShape)
                                .getDocument()));
                    }
                }
                else if ("alpha".equals(entry.getKey())) {
                    shapeStyle.setOpacity(Double.parseDouble((String) entry.getValue()));
                }
            }

            // A fill is set only when isfilled.color is "true". With no fill.color key, the fill
            // is white (255, 255, 255). A fill.color without the flag is ignored.
            if (null != shapeStyle && isFillColor) {
                if (null == fillColor) {
                    shapeStyle.setFill(dcFactory.createColor(255, 255, 255));
                }
                else {
                    shapeStyle.setFill(fillColor);
                }
            }

            if ((fromPresentation instanceof ITextPresentation) && shapeStyle != null) {
                if (shapeStyle.getStrokeWidth() == 0.0
                        && !"border_rect".equals(shape)) {
                    shapeStyle.setStrokeWidth(0);
                }
            }
        }
        return shapeStyle;
    }

    private Marker getStartArrowhead(EObject doc) {
        return DiagramStyles.findMarker(doc, "Arrowhead-Start");
    }

    private Marker getEndArrowhead(EObject doc) {
        return DiagramStyles.findMarker(doc, "Arrowhead-End");
    }

    private String extractHexColor(String string) {
        // e.g. convert #00FF00 -> 00FF00
        return string.substring(1, 7);
    }

    private int parseColorComponent(String fullColorHex, String colorComponentDenotation) {
        // e.g. convert #00FF00 into 0, 255, 0 via "R", "G" and "B"
        if ("R".equals(colorComponentDenotation)) {
            // Each component is two hex digits at a fixed offset: "#1A2B3C" gives R 26, G 43 and B
            // 60.
            return Integer.parseInt(extractHexColor(fullColorHex).substring(0, 2), 16);
        } else if ("G".equals(colorComponentDenotation)) {
            return Integer.parseInt(extractHexColor(fullColorHex).substring(2, 4), 16);
        } else if ("B".equals(colorComponentDenotation)) {
            return Integer.parseInt(extractHexColor(fullColorHex).substring(4, 6), 16);
        } else {
            return 256;
        }
    }

    private Text createCenteredText(Bounds bounds) {
        // The text is centre-aligned inside bounds produced by BoundsConverter.copy from the given
        // bounds.
        Text text = DGFactory.eINSTANCE.createText();
        text.setAlignment(AlignmentKind.CENTER);
        text.setBounds(BoundsConverter.copy(bounds));
        return text;
    }

    protected EModelElement convertLine(ILinePresentation presentation) {

        // Mind maps get a line shape; other diagrams get a LinePresentation.
        if (presentation.getDiagram() instanceof UMindMapDiagram) {
            return getOrCreate(presentation, MMNotationPackage.Literals.MM_GRAPHICAL_SHAPE, MMGraphicalShape.class,
                    s -> copyLineShape(s, presentation));
        } else {
            return getOrCreate(presentation, JmodelPackage.Literals.LINE_PRESENTATION, LinePresentation.class, l -> copyLinePresentation(l, presentation));
        }
    }

    /**
     * The graphic is set on the shape before createShapeStyle runs, so arrow markers can reach the
     * shape's document. Returns whether the local style was added.
     */
    private boolean copyLineShape(MMGraphicalShape shape, ILinePresentation presentation) {

        // copy line
        Style lineStyle = DiagramStyles.findStyle(shape.getDocument(), "Line");
        net.astah.dd.dg.Line line = createLine(shape, presentation);
        line.getSharedStyles().add(lineStyle);
        shape.setGraphic(line);

        // line
        Style shapeStyle = createShapeStyle(line, presentation);
        boolean result = false;
        if (shapeStyle != null) {
            result = line.getLocalStyles().add(shapeStyle);
        }
        return result;
    }

    private net.astah.dd.dg.Line createLine(MMGraphicalShape shape, ILinePresentation presentation) {

        Point start = DCFactory.eINSTANCE.createPoint(presentation.getLocation().x, presentation.getLocation().y);
        // The end point is the location shifted by the local movement. For example, location (10,
        // 20) and movement (30, -5) give end (40, 15).
        Point end = DCFactory.eINSTANCE.createPoint(
                presentation.getLocation().x + presentation.getLocalMovement().x, presentation.getLocation().y
                        + presentation.getLocalMovement().y);

        net.astah.dd.dg.Line line = DGFactory.eINSTANCE.createLine();
        line.setStart(start);
        line.setEnd(end);
        return line;
    }

    protected EModelElement convertRect(IRectPresentation presentation) {
        // Unlike convertText and convertLine, this method recognises mind maps by the type string
        // "MindMap".
        if ("MindMap".equals(presentation.getDiagram().getDiagramType())) {
            return getOrCreate(presentation, MMNotationPackage.Literals.MM_GRAPHICAL_SHAPE
                    , MMGraphicalShape.class, s -> copyRectShape(s, presentation));
        } else {
            return getOrCreate(presentation, JmodelPackage.Literals.RECT_PRESENTATION, RectPresentation.class, r -> copyRect(r, presentation));
        }
    }

    /**
     * Builds a rectangle, which is replaced by an ellipse when the style says oval. The ellipse is
     * centred on the bounds' centre with radii of half the width and height, so bounds (0, 0, 80,
     * 40) give centre (40, 20) and radii (40, 20). Either graphic takes the shared "Rectangle"
     * style. The result reports whether a local style was added.
     */
    public boolean copyRectShape(MMGraphicalShape shape, IRectPresentation presentation) {
        // copy rect
        Style rectStyle = DiagramStyles.findStyle(shape.getDocument(), "Rectangle");
        GraphicalElement rect = DGFactory.eINSTANCE.createRectangle();
        Bounds bounds = DCFactory.eINSTANCE.createBounds(presentation.getLocation().x, presentation.getLocation().y,
                presentation.getWidth(), presentation.getHeight());
        ((Rectangle) rect).setBounds(bounds);

        // copy ellipse
        if (isOvalRect(presentation)) {
            rect = DGFactory.eINSTANCE.createEllipse();
            double xPnt = BoundsUtil.getCenterX(bounds);
            double yPnt = BoundsUtil.getCenterY(bounds);
            ((Ellipse) rect).setCenter(DCFactory.eINSTANCE.createPoint(xPnt, yPnt));
            xPnt = (double) bounds.getWidth()/2;
            yPnt = (double) bounds.getHeight()/2;
            ((Ellipse) rect).setRadii(DCFactory.eINSTANCE.createDimension(xPnt, yPnt));
        }
        rect.getSharedStyles().add(rectStyle);
        shape.setGraphic(rect);

        // line shape
        boolean result = false;
        if (createShapeStyle(rect, presentation) != null) {
            result = rect.getLocalStyles().add(createShapeStyle(rect, presentation));
        }
        return result;
    }

    private boolean isOvalRect(IRectPresentation presentation){
        Map map = presentation.getStyleMap();
        // True only when the style map has rect.type equal to "oval".
        if(map!=null && map.containsKey("rect.type") && "oval".equals(map.get("rect.type"))){
            return true;
        }
        return false;
    }

    protected EModelElement convertPolyLine(IPolyLinePresentation presentation){
        if (presentation.getDiagram() instanceof UMindMapDiagram) {
            return getOrCreate(presentation, MMNotationPackage.Literals.MM_GRAPHICAL_SHAPE, MMGraphicalShape.class,
                    s -> copyPolyLineShape(s, presentation));
        } else {
            return getOrCreate(presentation, JmodelPackage.Literals.POLY_LINE_PRESENTATION, PolyLinePresentation.class, p -> copyPolyLinePresentation(p, presentation));
        }
    }

    /**
     * The graphic is set before the local style is built. The returned value comes from the final
     * shared-style add: "Highlighter" when shape is "highlighter", otherwise "FreeHand".
     */
    private boolean copyPolyLineShape(MMGraphicalShape shape, IPolyLinePresentation presentation){

        // copy polyline
        Polyline polyline = createPolyline(shape, presentation);

        //line
        shape.setGraphic(polyline);
        boolean result = false;
        if (createShapeStyle(polyline, presentation) != null) {
            result = polyline.getLocalStyles().add(createShapeStyle(polyline, presentation));
        }

        // copy style
        if (isHighlighter(presentation)) {
            result = polyline.getSharedStyles().add(
                    DiagramStyles.findStyle(shape.getDocument(), "Highlighter"));
        } else {
            result = polyline.getSharedStyles().add(
                    DiagramStyles.findStyle(shape.getDocument(), "FreeHand"));
        }
        return result;
    }

    private boolean isHighlighter(IPolyLinePresentation presentation){
        Map map = presentation.getStyleMap();
        if(map!=null && map.containsKey("shape") && "highlighter".equals(map.get("shape"))){
            return true;
        }
        return false;
    }

    private Polyline createPolyline(MMGraphicalShape shape, IPolyLinePresentation presentation) {

        Polyline polyline = DGFactory.eINSTANCE.createPolyline();
        // Points are converted by PointConverter in source order.
        polyline.getPoints().addAll(PointConverter.toPoints(Arrays.asList(presentation.getPoints())));
        return polyline;
    }

    protected EModelElement convertImage(IImagePresentation presentation) {
        // Mind maps, recognised by the "MindMap" type string, get an image shape; other diagrams
        // get an ImagePresentation.
        if ("MindMap".equals(presentation.getDiagram().getDiagramType())) {
            return getOrCreate(presentation, MMNotationPackage.Literals.MM_GRAPHICAL_SHAPE, MMGraphicalShape.class,
                    s -> copyImageShape(s, presentation));
        } else {
            return getOrCreate(presentation, JmodelPackage.Literals.IMAGE_PRESENTATION, ImagePresentation.class, i -> copyImagePresentation(i, presentation));
        }
    }

    /**
     * Embeds the image as a PNG data URI, with the presentation's bounds and the shared "Image"
     * style. Hyperlinks cannot be placed on this shape, so any that exist produce a WARNING naming
     * the diagram. Reflection and encoding failures go through wrapException.
     */
    public void copyImageShape(MMGraphicalShape shape, IImagePresentation presentation) {
        try {
            Image image = DGFactory.eINSTANCE.createImage();
            Field imageField = presentation.getClass().getDeclaredField("image");
            imageField.setAccessible(true);
            BufferedImage bufferedImage = ImageUtil.toBufferedImage((ImageIcon) imageField.get(presentation));
            String data = "data:image/png;base64," + ByteEncoder.encode(ImageUtil.toByteArray(bufferedImage));
            image.setSource(data);
            image.setBounds(DCFactory.eINSTANCE.createBounds(presentation.getLocation().x, presentation.getLocation().y,
                    presentation.getWidth(), presentation.getHeight()));

            // copy style
            Style imageStyle = DiagramStyles.findStyle(shape.getDocument(), "Image");
            image.getSharedStyles().add(imageStyle);
            shape.setGraphic(image);
            if (presentation.getHyperlinks().size() > 0) {
                String msg = MessageFormat.format(
                        AstahToEmfMessages.AstahToEMFConverter_cannot_convert_hyperlink, presentation
                                .getDiagram().getName());
                UName targetName = presentation.getDiagram().getName();
                BasicDiagnostic warning =
                        new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                                msg, new Object[] { targetName });
                diagnostics.add(warning);
            }
        } catch (Throwable e1) {
            throw wrapException(e1);
        }
    }

    protected void copyNote(NotePresentation to, INotePresentation from) {
        // Notes are plain rectangles in a NotePresentation.
        copyRect(to, from);
    }

    protected boolean copyNoteAnchor(NoteAnchorPresentation to, INoteAnchorPresentation from) {
        // After the edge copy, the annotated element is also added to the Comment behind the note
        // presentation, so that presentation's model must be a Comment. The result of the add is
        // returned.
        copyBinaryRelation(to, from);
        to.setAnnotatedElement((Element) resolve(from.getAnnotatedElement()));
        return ((Comment) to.getNotePresentation().getModelObject()).getAnnotatedElements().add(to.getAnnotatedElement());
    }

    protected void copyTextPresentation(TextPresentation to, ITextPresentation from) {
        // Text keeps its string and auto-resize flag on top of the rectangle copy.
        copyRect(to, from);
        to.setText(from.getText());
        to.setAutoResize(from.getAutoResize());
    }

    protected void copyLinePresentation(LinePresentation to, ILinePresentation from) {
        copyJomtPresentation(to, from);
        to.setStartLocation(toPnt2d(from.getStartLocation()));
        to.setEndLocation(toPnt2d(from.getEndLocation()));
        to.setLineType(from.getLineType());
        // updateBounds runs after the start point, end point and line type are set. The arrows and
        // the full style map follow.
        to.updateBounds();
        to.setStartArrow(from.getStartArrow());
        to.setEndArrow(from.getEndArrow());
        to.setStyleMap(from.getStyleMap());
    }

    protected boolean copyPolyLinePresentation(PolyLinePresentation to, IPolyLinePresentation from) {
        copyLinePresentation(to, from);
        // The line copy runs first; then the points are cleared and replaced by the source points.
        to.getPoints().clear();
        return to.getPoints().addAll(toPnt2dList(from.getPoints()));
    }

    /**
     * The icon, read reflectively as in the topic images, is written as a PNG relative to the
     * resource's base URI. The returned location's string form becomes the source. The rectangle
     * copy runs only after the write succeeds.
     */
    protected void copyImagePresentation(ImagePresentation to, IImagePresentation from) {
        try {
            Field imgField = from.getClass().getDeclaredField("image");
            imgField.setAccessible(true);
            ImageIcon icon = (ImageIcon) imgField.get(from);
            to.setSource(ImageWriter.write(FileUtil.getBaseUri(resource), new IconImageWrapper(icon), "png").toString());
            copyRect(to, from);
        } catch (Throwable e1) {
            throw wrapException(e1);
        }
    }

    /**
     * copyDiagram first sets the owner from the namespace. The owner is then replaced by the
     * converted activity-graph context, and again by convertOperation when that context is an
     * operation, so the graph context decides the final owner.
     */
    protected void copyActivityDiagram(UMLActivityDiagram to, UActivityDiagram from) {

        copyDiagram(to, from);
        UActivityGraph graph = from.getActivityGraph();
        to.setActivity((Activity) resolve(graph));
        UModelElement context = graph.getContext();

        to.setOwner(resolve(context));
        if (context instanceof UOperation) {
            to.setOwner(convertOperation((UOperation) context));
        }
    }

    /**
     * Picks the target from the first stereotype name only. flow_final_node, signal receipt,
     * accept_time_event and signal sending map to their node or action classes. Any other name, or
     * no stereotype at all, gives a plain ActionPresentation.
     */
    protected EModelElement convertActionState(IActionStatePresentation presentation) {
        EModelElement result = null;
        if (presentation.getModel().getStereotypes().size() != 0) {
            String type = ((UStereotype) presentation.getModel().getStereotypes().get(0))
                    .getNameString();
            if (type.equals("flow_final_node")) {
                result = getOrCreate(presentation, JmodelPackage.Literals.FLOW_FINAL_NODE_PRESENTATION, FlowFinalNodePresentation.class,
                        p -> copyFlowFinalNode(p, presentation));
            } else if (type.equals("signal receipt")) {
                result = getOrCreate(presentation, JmodelPackage.Literals.ACCEPT_EVENT_ACTION_PRESENTATION, AcceptEventActionPresentation.class,
                        p -> copyAcceptEventAction(p, presentation));
            } else if (type.equals("accept_time_event")) {
                result = getOrCreate(presentation, JmodelPackage.Literals.ACCEPT_TIME_EVENT_ACTION_PRESENTATION, AcceptTimeEventActionPresentation.class,
                        p -> copyAcceptTimeEventAction(p, presentation));
            }else if (type.equals("signal sending")) {
                result = getOrCreate(presentation, JmodelPackage.Literals.SEND_SIGNAL_ACTION_PRESENTATION, SendSignalActionPresentation.class,
                        p -> copySendSignalAction(p, presentation));
            } else {
                result = getOrCreate(presentation, JmodelPackage.Literals.ACTION_PRESENTATION, ActionPresentation.class, p -> copyAction(p, presentation));
            }
        } else {
            result = getOrCreate(presentation, JmodelPackage.Literals.ACTION_PRESENTATION, ActionPresentation.class, p -> copyAction(p, presentation));
        }
        return result;
    }

    protected EModelElement convertSubactivityState(ISubactivityStatePresentation presentation) {
        // Subactivity states become call-behaviour actions, filled through the label chain.
        return getOrCreate(presentation, JmodelPackage.Literals.CALL_BEHAVIOR_ACTION_PRESENTATION, CallBehaviorActionPresentation.class,
                c -> copyCallBehaviorAction(c, presentation));
    }
    protected void copyAction(ActionPresentation to, IActionStatePresentation from) {
        copyLabel(to, from);
    }

    protected void copyFlowFinalNode(FlowFinalNodePresentation to, IActionStatePresentation from) {
        copyLabel(to, from);
    }

    protected void copyAcceptEventAction(AcceptEventActionPresentation to, IActionStatePresentation from) {
        copyLabel(to, from);
    }

    protected void copySendSignalAction(SendSignalActionPresentation to, IActionStatePresentation from) {
        copyLabel(to, from);
    }

    protected void copyCallBehaviorAction(CallBehaviorActionPresentation to, ISubactivityStatePresentation from) {
        copyLabel(to, from);
    }

    protected void copyAcceptTimeEventAction(AcceptTimeEventActionPresentation to, IActionStatePresentation from) {
        copyLabel(to, from);
    }

    protected EModelElement convertObjectNode(IObjectFlowStatePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.OBJECT_NODE_PRESENTATION, ObjectNodePresentation.class, n -> copyObjectNode(n, presentation));
    }

    /**
     * Returns null when any dependency that has this pin as supplier has a first client that is a
     * flow-final node, an accept-event action, or unconverted. Every such dependency needs at
     * least one client. Otherwise an InputPinPresentation is built.
     */
    protected EModelElement convertInputPin(IInputPinPresentation presentation) {

        List<UDependency> dependencies = presentation.getModel().getSupplierDependencys();
        Object client;
        EModelElement convertedClient;
        for (UDependency dependency : dependencies) {
            client = dependency.getClient().get(0);
            convertedClient = resolve(client);

            if (convertedClient instanceof FlowFinalNode
                || convertedClient instanceof AcceptEventAction
                || convertedClient == null) {
                return null;
            }
        }

        return getOrCreate(presentation, JmodelPackage.Literals.INPUT_PIN_PRESENTATION, InputPinPresentation.class, p -> copyInputPin(p, presentation));

    }

    /**
     * Same test as convertInputPin, with send-signal actions instead of accept-event actions as
     * the blocking client.
     */
    protected EModelElement convertOutputPin(IOutputPinPresentation presentation) {

        List<UDependency> dependencies = presentation.getModel().getSupplierDependencys();
        Object client;
        EModelElement convertedClient;
        for (UDependency dependency : dependencies) {
            client = dependency.getClient().get(0);
            convertedClient = resolve(client);

            if (convertedClient instanceof FlowFinalNode
                    || convertedClient instanceof SendSignalAction
                    || convertedClient == null) {
                return null;
            }
        }

        return getOrCreate(presentation, JmodelPackage.Literals.OUTPUT_PIN_PRESENTATION, OutputPinPresentation.class, p -> copyOutputPin(p, presentation));
    }

    protected EModelElement convertActivityParameterNode(IActivityParameterNodePresentaion presentaion) {
        return getOrCreate(presentaion, JmodelPackage.Literals.ACTIVITY_PARAMETER_NODE_PRESENTATION, ActivityParameterNodePresentation.class, p -> copyActivityParameterNode(p, presentaion));
    }

    protected void copyObjectNode(ObjectNodePresentation to, IObjectFlowStatePresentation from) {
        // Object nodes and every pin kind add base and name visibility to the label chain.
        copyLabel(to, from);
        to.setBaseVisibility(from.getBaseVisibility());
        to.setNameVisibility(from.getNameVisibility());
    }

    protected void copyInputPin(InputPinPresentation to, IInputPinPresentation from) {
        copyObjectNode(to, from);
        // The container is set once per converted server, so the last server wins. The name and
        // state labels are resolved afterwards.
        convertAll(from.getServers()).forEach(s -> to.setContainer((PresentationContainer) s));
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
        to.setStatePresentation((LabelPresentation) resolve(from.getStatePresentation()));
    }

    protected void copyOutputPin(OutputPinPresentation to, IOutputPinPresentation from) {
        copyObjectNode(to, from);
        // Output pins also recompute their position after each container is set.
        convertAll(from.getServers()).forEach(s -> {
            to.setContainer((PresentationContainer) s);
            to.updatePosition();
        });
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
        to.setStatePresentation((LabelPresentation) resolve(from.getStatePresentation()));
    }

    protected void copyActivityParameterNode(ActivityParameterNodePresentation to, IActivityParameterNodePresentaion from) {
        // Parameter nodes follow the output-pin container steps but link no name or state labels.
        copyObjectNode(to, from);
        convertAll(from.getServers()).forEach(s -> {
            to.setContainer((PresentationContainer) s);
            to.updatePosition();
        });
    }

    protected EModelElement convertExtend(IExtendPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.EXTEND_PRESENTATION, ExtendPresentation.class, e -> copyExtend(e, presentation));
    }

    protected EModelElement convertInclude(IIncludePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.INCLUDE_PRESENTATION, IncludePresentation.class, i -> copyInclude(i, presentation));
    }

    protected EModelElement convertUseCase(IUseCasePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.USE_CASE_PRESENTATION, UseCasePresentation.class, u -> copyUseCase(u, presentation));
    }

    protected void copyInclude(IncludePresentation to, IIncludePresentation from) {
        // Include and extend edges take only the binary-relation copy.
        copyBinaryRelation(to, from);
    }

    protected void copyExtend(ExtendPresentation to, IExtendPresentation from) {
        copyBinaryRelation(to, from);
    }

    protected void copyUseCase(UseCasePresentation to, IUseCasePresentation from) {
        // Use cases add only the in-oval name flag to the full classifier copy.
        copyClassifier(to, from);
        to.setWithinOvalName(from.isWithinOvalName());
    }

    protected EModelElement convertTemplateBinding(ITemplateBindingPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.TEMPLATE_BINDING_PRESENTATION, TemplateBindingPresentation.class, t -> copyTemplateBinding(t, presentation));
    }

    protected void copyTemplateBinding(TemplateBindingPresentation to, ITemplateBindingPresentation from) {
        copyBinaryRelation(to, from);
        // Labels are refreshed again after the refresh inside copyBinaryRelation.
        to.refreshLabels();
    }

    /**
     * Convert a sequence diagram.
     *
     * @param diagram a {@link USequenceDiagram}
     * @return a {@link UMLSequenceDiagram}
     */
    protected EModelElement convertSequenceDiagram(USequenceDiagram diagram) {

        // After copySequenceDiagram returns, SequenceDiagramHelper prepares the diagram and
        // normalises it only when it reports the need. Both steps run inside the callback.
        return getOrCreate(diagram, JmodelPackage.Literals.UML_SEQUENCE_DIAGRAM, UMLSequenceDiagram.class, d -> {
                    copySequenceDiagram(d, diagram);
                    SequenceDiagramHelper.prepare(d);
                    if (SequenceDiagramHelper.needsNormalization(d)) {
                        SequenceDiagramHelper.normalize(d);
                    }
                });
    }
    public void copySequenceDiagram(UMLSequenceDiagram to, USequenceDiagram from) {
        // Sequence and communication diagrams copy the same two return-value flags on top of the
        // interaction-diagram copy.
        copyInteractionDiagram(to, from);
        to.setMessageReturnValueVariableVisible(from.isMessageReturnValueVariableVisible());
        to.setMessageReturnValueVisible(from.isMessageReturnValueVisible());
    }

    /**
     * Convert a collaboration diagram.
     *
     * @param diagram a {@link UCollaborationDiagram}
     * @return a new {@link UMLCommunicationDiagram}
     */
    protected EModelElement convertCollaborationDiagram(UCollaborationDiagram diagram) {
        return getOrCreate(diagram, JmodelPackage.Literals.UML_COMMUNICATION_DIAGRAM, UMLCommunicationDiagram.class, d -> copyCollaborationDiagram(d, diagram));
    }
    public void copyCollaborationDiagram(UMLCommunicationDiagram to, UCollaborationDiagram from) {
        copyInteractionDiagram(to, from);
        to.setMessageReturnValueVariableVisible(from.isMessageReturnValueVariableVisible());
        to.setMessageReturnValueVisible(from.isMessageReturnValueVisible());
    }

    protected void copyInteractionDiagram(UMLInteractionDiagram to, UInteractionDiagram from) {
        // The interaction is the first one in the collaboration, so the collaboration must hold at
        // least one. It is linked before copyDiagram converts the presentations.
        Interaction interaction = (Interaction) resolve(from.getCollaboration().getInteractions().get(0));
        to.setInteraction(interaction);
        copyDiagram(to, from);

        to.setArgument(from.getArgument());
        to.setFlatMessageIndex(from.isFlatMessageIndex());
        to.setMessageIndexVisible(from.isMessageIndexVisible());
        to.setMessageParamDirectionKindVisible(from.isMessageParamDirectionKindVisible());
        to.setMessageParamTypeVisible(from.isMessageParamTypeVisible());
        to.setMessageParamVisible(from.isMessageParamVisible());
    }

    /**
     * Owner precedence is the represented operation, then the represented classifier, then the
     * diagram's namespace.
     */
    protected EModelElement getInteractionOwner(UInteractionDiagram diagram) {
        EModelElement owner;
        final UOperation operation = diagram.getCollaboration().getRepresentedOperation();
        if (operation != null) {
            owner = convertOperation(operation);
        } else {
            UClassifier representedClassifier = diagram.getCollaboration().getRepresentedClassifier();
            if (representedClassifier != null) {
                owner = resolve(representedClassifier);
            } else {
                owner = resolve(diagram.getNamespace());
            }
        }
        return owner;
    }

    protected EModelElement convertClassifierRole(IClassifierRolePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.LIFELINE_PRESENTATION, LifelinePresentation.class, l -> copyLifeline(l, presentation));
    }

    protected void copyLifeline(LifelinePresentation to, IClassifierRolePresentation from) {
        // Lifelines extend the object copy with their length.
        copyObject(to, from);
        to.setLifelineLength(from.getLifelineLength());
    }

    protected EModelElement convertObject(IObjectPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.OBJECT_PRESENTATION, ObjectPresentation.class, o -> copyObject(o, presentation));
    }

    public void copyObject(ObjectPresentation to, IObjectPresentation from) {
        // Objects add base and name visibility to the label chain.
        copyLabel(to, from);
        to.setBaseVisibility(from.getBaseVisibility());
        to.setNameVisibility(from.getNameVisibility());
    }

    protected EModelElement convertCommunicationMessage(IMessageCLPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.COMMUNICATION_MESSAGE_PRESENTATION, CommunicationMessagePresentation.class, m -> copyCommunicationMessage(m, presentation));
    }

    /**
     * Communication messages take their index from the UMessage model rather than from the
     * presentation. The connector link and stereotype labels are set before the labels are
     * refreshed.
     */
    protected void copyCommunicationMessage(CommunicationMessagePresentation to, IMessageCLPresentation from) {
        copyLabel(to, from);
        to.setParameterVisibility(from.getParameterVisibility());
        to.setParameterDirectionKindVisibility(from.getParameterDirectionKindVisibility());
        to.setParameterTypeVisibility(from.getParameterTypeVisibility());
        to.setReturnValueVariableVisibility(from.getReturnValueVariableVisibility());
        to.setReturnValueVisibility(from.getReturnValueVisibility());
        to.setIndex(((UMessage) from.getModel()).getIndex());
        to.setPointRatio(from.getPointRatio());
        to.setDirection(from.getDirection());
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
        to.getStereotypeLabels().clear();
        convertAll(from.getStereotypePresentations()).forEach(s -> to.getStereotypeLabels().add((LabelPresentation) s));
        to.setLink((ConnectorPresentation) resolve(from.getLinkPresentation()));
        to.refreshLabels();
    }

    protected EModelElement convertSequenceMessage(IMessagePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.SEQUENCE_MESSAGE_PRESENTATION,
                SequenceMessagePresentation.class, m -> copySequenceMessage(m, presentation));
    }
    /**
     * Copies the edge, wires the message ends, then adds the send and receive occurrence
     * specifications to the converted operand. For an operand under an ASSERT fragment, that
     * fragment's first operand is used instead. For create messages, the target's head
     * presentation takes the receive event as its model. The display flags and index follow, and
     * the labels are refreshed last.
     */
    protected void copySequenceMessage(SequenceMessagePresentation to, IMessagePresentation from) {

        copyBinaryRelation(to, from);
        copyMessageEnds(to, from);

        UInteractionOperand uInteractionOperand = from.getMessage().getOperand();
        if (uInteractionOperand != null) {
            UCombinedFragment enclosingFragment = uInteractionOperand.getEnclosingFragment();
            if (Objects.equal(enclosingFragment.getOperator(), UInteractionOperator.ASSERT)) {
                uInteractionOperand = (UInteractionOperand) enclosingFragment.getOperands().get(0);
            }
            InteractionOperand operand = (InteractionOperand) resolve(uInteractionOperand);

            Message msg = to.getMessage();
            if (msg.getSendEvent() instanceof MessageOccurrenceSpecification) {
                operand.getFragments().add((MessageOccurrenceSpecification) msg.getSendEvent());
            }
            if (msg.getReceiveEvent() instanceof MessageOccurrenceSpecification) {
                operand.getFragments().add((MessageOccurrenceSpecification) msg.getReceiveEvent());
            }
        }
        if (to.isCreateMessage()) {
            ((SequenceMessageEndPresentation) to.getTarget()).getHeadPresentation().setModel(
                    to.getMessage().getReceiveEvent());
        }
        to.setParameterVisibility(from.getParameterVisibility());
        to.setParameterDirectionKindVisibility(from.getParameterDirectionKindVisibility());
        to.setParameterTypeVisibility(from.getParameterTypeVisibility());
        to.setReturnValueVariableVisibility(from.getReturnValueVariableVisibility());
        to.setReturnValueVisibility(from.getReturnValueVisibility());
        to.setIndex(from.getIndex());
        // copy message textField
        to.refreshLabels();
    }

    /**
     * Lost messages keep their ends untouched. With a source end, the receive end is a converted
     * gate or the end found for the target. The send end is then a converted gate or the send
     * occurrence of the source execution; an existing send event is destroyed before it is
     * replaced. Without a source end, only the receive end is set.
     */
    public void copyMessageEnds(SequenceMessagePresentation to, IMessagePresentation from) {
        if (from.isLostMsgPresentation()) {
            return;
        }

        SequenceMessageEndPresentation endPresentation = (SequenceMessageEndPresentation) to.getTarget();
        if (to.hasSourceEnd()) {
            if (endPresentation.getModelObject() instanceof Gate) {
                Gate gate = GateConverter.convert((Gate) endPresentation.getModelObject());
                GateLinker.link(gate, JmodelFactory.eINSTANCE.createGatePresentation(), to.getDiagram());
                MessageLinker.setReceiveEnd(to.getMessage(), gate);
            } else {
                MessageEnd end = getMessageEndFor(endPresentation,
                        to.getMessage().getMessageSort());
                MessageLinker.setReceiveEnd(to.getMessage(), end);
            }

            if (to.getSource().getModelObject() instanceof Gate) {
                Gate gate = GateConverter.convert((Gate) to.getSource().getModelObject());
                GateLinker.link(gate, JmodelFactory.eINSTANCE.createGatePresentation(), to.getDiagram());
                MessageLinker.setSendEnd(to.getMessage(), gate);
            } else {
                MessageOccurrenceSpecification endOccSpec = ExecutionSpecUtil
                        .findSendOccurrence((ExecutionSpecification) to.getSource().getModelObject());
                if (to.getMessage().getSendEvent() != null) {
                    // the end that the model step made gives way to the one in the activation
                    to.getMessage().getSendEvent().destroy();
                }
                MessageLinker.setSendEnd(to.getMessage(), endOccSpec);
            }
        } else {
            MessageEnd end = getMessageEndFor(endPresentation,
                    to.getMessage().getMessageSort());
            MessageLinker.setReceiveEnd(to.getMessage(), end);
        }
    }

    protected MessageEnd getMessageEnd(JomtPresentation clPresentation,
                                              MessageSort messageSort) {
        // Plain end presentations carry the message end as their model, so the sort is not
        // consulted here.
        return (MessageEnd) clPresentation.getModelObject();
    }

    protected MessageEnd getExecutionMessageEnd(ExecutionSpecificationPresentation presentation,
                                                       MessageSort messageSort) {
        // An execution specification may hold several ends, so the message sort picks the one
        // returned.
        ExecutionSpecification execSpec = (ExecutionSpecification) presentation.getModelObject();
        return ExecutionSpecUtil.findMessageEnd(execSpec, messageSort);
    }

    protected EModelElement convertActivation(IActivationPresentation presentation) {

        // An activation on a frame or an interaction use becomes a gate; any other becomes an
        // execution specification.
        if ((presentation.getFather() instanceof IFramePresentation)
                || (presentation.getFather() instanceof IInteractionUsePresentation)) {
            return getOrCreate(presentation, JmodelPackage.Literals.GATE_PRESENTATION,
                    GatePresentation.class, g -> copyGate(g, presentation));
        } else {
            return getOrCreate(presentation, JmodelPackage.Literals.EXECUTION_SPECIFICATION_PRESENTATION, ExecutionSpecificationPresentation.class,
                    e -> copyExecutionSpecification(e, presentation));
        }
    }

    public void copyGate(GatePresentation to, IActivationPresentation from) {
        copyMessageEnd(to, from);
        // Gates keep the converted frame or interaction use as their container.
        to.setContainer((PresentationContainer) resolve(from.getFather()));
    }

    /**
     * Without a father, only the rectangle is copied. With one, the covered lifelines are set and
     * a new execution specification is created on the father's lifeline, so the father must
     * convert to a LifelinePresentation. The related termination is then linked.
     */
    protected void copyExecutionSpecification(ExecutionSpecificationPresentation to, IActivationPresentation from) {

        copyMessageEnd(to, from);

        if (from.getFather() != null) {
            copyInteractionFragment(to, from);

            LifelinePresentation lifeline = (LifelinePresentation) resolve(from.getFather());
            to.setModel(LifelineUtil.createExecutionSpecification(lifeline.getLifeline()));
            to.setDestruction((SequenceDestructionPresentation) resolve(from.getRelatedTp()));
        }
    }

    protected void copyMessageEnd(SequenceMessageEndPresentation to, IActivationPresentation from) {
        copyRect(to, from);
    }

    protected EModelElement convertTermination(ITerminationPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.SEQUENCE_DESTRUCTION_PRESENTATION,
                SequenceDestructionPresentation.class, t -> copyDestruction(t, presentation));
    }
    public void copyDestruction(SequenceDestructionPresentation to, ITerminationPresentation from) {
        copyRect(to, from);
        copyInteractionFragment(to, from);
        // Destructions link back to the execution presentation converted from the related
        // activation.
        to.setExecution((SequenceMessageEndPresentation) resolve(from.getRelatedAp()));
    }

    protected EModelElement convertStateInvariant(IStateInvariantPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.STATE_INVARIANT_PRESENTATION,
                StateInvariantPresentation.class, s -> copyStateInvariant(s, presentation));
    }
    public void copyStateInvariant(StateInvariantPresentation to, IStateInvariantPresentation from) {
        // State invariants combine the label copy with the covered-lifeline copy.
        copyLabel(to, from);
        copyInteractionFragment(to, from);
    }

    protected EModelElement convertCombinedFragment(ICombinedFragmentPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.COMBINED_FRAGMENT_PRESENTATION,
                CombinedFragmentPresentation.class, f -> copyCombinedFragment(f, presentation));
    }
    /**
     * Operand offsets are copied only when there are two or more operands. One guard label is
     * added per operand, by index. For example, three operands copy the offsets and add guards 0,
     * 1 and 2.
     */
    public void copyCombinedFragment(CombinedFragmentPresentation to, ICombinedFragmentPresentation from) {
        copyLabel(to, from);
        copyInteractionFragment(to, from);

        // copy Operands's Offset and guardLabel
        CombinedFragment fragment = (CombinedFragment) to.getModelObject();
        if (fragment.getOperands().size() > 1) {
            to.getOperandOffsets().addAll(from.getOperandOffsets());
        }
        for (int idx = 0; idx < fragment.getOperands().size(); idx++) {
            EModelElement guardpresentation = resolve(from.getGuardPresentation(idx));
            to.getGuardLabels().add((LabelPresentation) guardpresentation);
        }
    }

    protected EModelElement convertInteractionUse(IInteractionUsePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.INTERACTION_USE_PRESENTATION,
                InteractionUsePresentation.class, iu -> copyInteractionUse(iu, presentation));
    }
    public void copyInteractionUse(InteractionUsePresentation to, IInteractionUsePresentation from) {
        // Interaction uses combine the label copy with the covered-lifeline copy.
        copyLabel(to, from);
        copyInteractionFragment(to, from);
    }

    public void copyInteractionFragment(InteractionFragmentPresentation to, IUPresentation from) {
        // Every server is taken as a covered lifeline, so each must convert to a
        // LifelinePresentation.
        convertAll(from.getServers()).forEach(s -> to.getCoveredLifelines().add((LifelinePresentation) s));
    }

    protected EModelElement convertSwimlane(ISwimlanePresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.ACTIVITY_PARTITION_PRESENTATION,
                ActivityPartitionPresentation.class, n -> copySwimlane(n, presentation));
    }
    public void copySwimlane(ActivityPartitionPresentation to, ISwimlanePresentation from) {
        copyLabel(to, from);
        ISwimlanePresentation previousLanePresentation = from.getPreviousLane();
        // Neighbouring lanes are linked only when present, so the first and last lanes leave
        // previous or next unset.
        if (previousLanePresentation != null) {
            to.setPreviousLane((ActivityPartitionPresentation) resolve(previousLanePresentation));
        }
        ISwimlanePresentation nextLanePresentation = from.getNextLane();
        if (nextLanePresentation != null) {
            to.setNextLane((ActivityPartitionPresentation) resolve(nextLanePresentation));
        }
        to.setHorizontal(from.isHorizontal());
        to.setNameBlockHeight(from.getNameBlockHeight());
    }

    protected EModelElement convertTimeConstraint(ITimeConstraintPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.TIME_CONSTRAINT_PRESENTATION,
                TimeConstraintPresentation.class, t -> copyTimeConstraint(t, presentation));
    }
    public void copyTimeConstraint(TimeConstraintPresentation to, ITimeConstraintPresentation from) {
        copyJomtPresentation(to, from);
        // The constrained message is server 0. The anchors are cleared with two nulls before the
        // name label is linked.
        to.setMessage((SequenceMessagePresentation) resolve(from.getServer(0)));
        to.setAnchors(null, null);
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
    }

    protected EModelElement convertDurationConstraint(IDurationConstraintPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.DURATION_CONSTRAINT_PRESENTATION,
                DurationConstraintPresentation.class, d -> copyDurationConstraint(d, presentation));
    }
    public void copyDurationConstraint(DurationConstraintPresentation to, IDurationConstraintPresentation from) {
        // The binary-relation copy reaches copyPathByType, which gives duration constraints their
        // first point as location instead of bend points.
        copyBinaryRelation(to, from);
    }

    protected EModelElement convertPart(IPartPresentation presentation){
        EModelElement model = resolve(presentation.getModel());
        EModelElement part = null;

        // A part is considered only when its model converts, and it is created only when
        // isPartValid accepts it.
        if (model != null) {
            part = getOrCreate(presentation, JmodelPackage.Literals.PART_PRESENTATION, PartPresentation.class, p ->
                    copyPart(p, presentation), a -> isPartValid(presentation));
        }
        return part;
    }

    /**
     * Parts inside an actor or an interface are refused with a WARNING naming the part. The part's
     * model is still resolved before the refusal, although no presentation is made.
     */
    public boolean isPartValid(IPartPresentation presentation) {
        UModelElement container = ((IClassifierPresentation) presentation.getContainer()).getModel();
        if (!isActor(container) && !isInterface(container)) {
            return true;
        }

        resolve(presentation.getModel());

        String msg = MessageFormat.format(
                AstahToEmfMessages.AstahToEMFConverter_cannot_convert_component_part_warning, presentation.getModel().getName());
        BasicDiagnostic warning =
                new BasicDiagnostic(Diagnostic.WARNING, "<N/A>",
                        0,
                        msg, new Object[] {});
        diagnostics.add(warning);
        return false;
    }

    /**
     * Internal parts need only the label and the flags. For other parts the model is an
     * association end. When the container's class differs from the class at the opposite end, a
     * new association from the part's type to the container class is created. Its two ends copy
     * settings from the converted association, and the part then models the type-side property.
     */
    public void copyPart(PartPresentation to, IPartPresentation from) {
        copyLabel(to, from);
        to.setNameVisibility(from.getNameVisibility());
        to.setTypeVisibility(from.getTypeVisibility());
        to.setMultiplicityVisibility(from.getMultiplicityVisibility());
        to.setInternalPart(from.isInternalPart());

        if(!from.isInternalPart()) {
            UAssociation uassociation = ((UAssociationEnd) from.getModel()).getAssociation();
            UAssociationEnd asssociationEnd1 = (UAssociationEnd) uassociation.getConnections().get(0);
            UAssociationEnd asssociationEnd2 = (UAssociationEnd) uassociation.getConnections().get(1);

            Association association = (Association) resolve(uassociation);
            Property propertyModelSide = association.getMemberEnds().get(0);
            Property propertyOtherSide = association.getMemberEnds().get(1);

            org.eclipse.uml2.uml.Class modelWithProperty = (org.eclipse.uml2.uml.Class) resolve(from.getContainer().getModel());
            UAssociationEnd modelHasPortEnd = getOppositeEnd((UAssociationEnd) from.getModel());
            org.eclipse.uml2.uml.Class typeHasPort = (org.eclipse.uml2.uml.Class) resolve(modelHasPortEnd.getType());
            if (modelWithProperty != typeHasPort) {
                UAssociationEnd partEnd = (UAssociationEnd) from.getModel();
                org.eclipse.uml2.uml.Class partType = (org.eclipse.uml2.uml.Class) resolve(partEnd.getType());
                StructureLinker.linkToNamespace((org.eclipse.uml2.uml.Namespace) resolve(getOwningPackage(partEnd.getType())), partType);
                // Both ends are created with bounds 0 and 0. Their lower and upper values are
                // cleared just after and rebuilt by copyMultiplicity from the source end
                // multiplicities.
                Association portAssociation = partType.createAssociation(true, AggregationKind.NONE_LITERAL,
                        modelHasPortEnd.getNameString(), 0, 0, modelWithProperty, true,
                        AggregationKind.NONE_LITERAL, partEnd.getNameString(),
                        0, 0);

                // The port-side end copies the settings of member end 1 but the multiplicity of
                // source connection 0. The type-side end copies member end 0 and connection 1.
                Property propertyPortSide = AssociationEndUtil.getMemberEnd(portAssociation, 0);
                propertyPortSide.setLowerValue(null);
                propertyPortSide.setUpperValue(null);
                propertyPortSide.setDefault(propertyOtherSide.getDefault());
                propertyPortSide.setVisibility(propertyOtherSide.getVisibility());
                propertyPortSide.setIsStatic(propertyOtherSide.isStatic());
                propertyPortSide.setIsLeaf(propertyOtherSide.isLeaf());
                propertyPortSide.setIsDerived(propertyOtherSide.isDerived());
                ModelExtensions.setDefinition(propertyPortSide, ModelExtensions.getDefinition(propertyOtherSide));
                AggregationSetter.setAggregation(propertyPortSide, propertyOtherSide.getAggregation());
                propertyPortSide.setIsNavigable(propertyOtherSide.isNavigable());
                copyMultiplicity(propertyPortSide, asssociationEnd1.getMultiplicity().getMultiplicityRanges());

                Property propertyTypeSide = AssociationEndUtil.getMemberEnd(portAssociation, 1);
                propertyTypeSide.setLowerValue(null);
                propertyTypeSide.setUpperValue(null);
                propertyTypeSide.setDefault(propertyModelSide.getDefault());
                propertyTypeSide.setVisibility(propertyModelSide.getVisibility());
                propertyTypeSide.setIsStatic(propertyModelSide.isStatic());
                propertyTypeSide.setIsLeaf(propertyModelSide.isLeaf());
                propertyTypeSide.setIsDerived(propertyModelSide.isDerived());
                ModelExtensions.setDefinition(propertyTypeSide, ModelExtensions.getDefinition(propertyModelSide));
                AggregationSetter.setAggregation(propertyTypeSide, propertyModelSide.getAggregation());
                propertyTypeSide.setIsNavigable(propertyModelSide.isNavigable());
                copyMultiplicity(propertyTypeSide, asssociationEnd2.getMultiplicity().getMultiplicityRanges());

                // Constraints are recreated on the new association: those of connection 1 on the
                // type-side end, those of connection 0 on the port-side end, and the association's
                // own on the association itself. Each takes the new association as its context.
                for (UConstraint constraint : (List<UConstraint>) (List) asssociationEnd2.getConstraints()) {
                    Constraint c = ConstraintLinker.createConstraint(propertyTypeSide, constraint.getName().body);
                    c.setContext(portAssociation);
                    portAssociation.getOwnedRules().add(c);
                }
                for (UConstraint constraint : (List<UConstraint>) (List) asssociationEnd1.getConstraints()) {
                    Constraint c = ConstraintLinker.createConstraint(propertyPortSide, constraint.getName().body);
                    c.setContext(portAssociation);
                    portAssociation.getOwnedRules().add(c);
                }
                for (UConstraint constraint : (List<UConstraint>) (List) uassociation.getConstraints()) {
                    Constraint c = ConstraintLinker.createConstraint(portAssociation, constraint.getName().body);
                    c.setContext(portAssociation);
                    portAssociation.getOwnedRules().add(c);
                }
                to.setModel(propertyTypeSide);
            }
        }
    }

    /**
     * Empty ranges leave the element unchanged. Two or more ranges are joined into one string and
     * add a WARNING. The bounds are then parsed from that string; if either bound cannot be built,
     * both are cleared.
     */
    protected void copyMultiplicity(MultiplicityElement multiplicityElement, List<UMultiplicityRange> ranges) {
        if (!ranges.isEmpty()) {
            String multiplicity = UMultiplicityRange.toRangeString(ranges.toArray(new UMultiplicityRange[ranges.size()]));
            if (ranges.size() > 1) {
                String msg = MessageFormat.format(
                        AstahToEmfMessages.AstahToEMFConverter_cannot_convert_array_multiplicity_warning, multiplicity);
                BasicDiagnostic warning =
                        new BasicDiagnostic(Diagnostic.WARNING, "<N/A>",
                                12345,
                                msg, new Object[] { ranges });
                diagnostics.add(warning);
            }

            ValueSpecification lower = ValueSpecifications.lowerBound(multiplicity);
            ValueSpecification upper = ValueSpecifications.upperBound(multiplicity);
            if ((lower != null) && (upper != null)) {
                multiplicityElement.setLowerValue(lower);
                multiplicityElement.setUpperValue(upper);
            } else {
                multiplicityElement.setLowerValue(null);
                multiplicityElement.setUpperValue(null);
            }
        }
    }

    /**
     * Walks outward through the enclosing namespaces and returns the first package found, or null
     * when there is none.
     */
    public UPackage getOwningPackage(UModelElement uModelElement) {
        UNamespace owner = uModelElement.getNamespace();

        while (owner != null) {
            if (owner instanceof UPackage) {
                return (UPackage) owner;
            } else {
                owner = owner.getNamespace();
            }
        }

        return null;
    }

    /**
     * Treats the association as binary: returns connection 1 when the end is connection 0,
     * otherwise connection 0.
     */
    public UAssociationEnd getOppositeEnd(UAssociationEnd end) {
        UAssociation association = end.getAssociation();
        if (Objects.equal(association.getConnections().get(0), end)) {
            return (UAssociationEnd) association.getConnections().get(1);
        }

        return (UAssociationEnd) association.getConnections().get(0);
    }

    /**
     * Converts a port presentation.
     *
     * @param presentation
     *            IPresentation Port to convert
     * @return the port presentation, or null when the port model is not converted
     */
    protected EModelElement convertPort(IPortPresentation presentation) {
        EModelElement model = resolve(presentation.getModel());
        EModelElement port = null;
        // No port presentation is made when the port model did not convert.
        if (model != null) {
            port = getOrCreate(presentation, JmodelPackage.Literals.PORT_PRESENTATION,
                    PortPresentation.class, p -> copyPort(p, presentation));
        }
        return port;
    }
    /**
     * The container is server 0. When it is a part typed by a structured classifier, the converted
     * port is added to that classifier's owned attributes and the result of the add is returned;
     * otherwise the result is false.
     */
    public boolean copyPort(PortPresentation to, IPortPresentation from) {
        boolean result = false;
        copyLabel(to, from);
        to.setNamePresentation((LabelPresentation) resolve(from.getNamePresentation()));
        to.setNameVisibility(from.getNameVisibility());
        to.setTypeVisibility(from.getTypeVisibility());
        to.setMultiplicityVisibility(from.getMultiplicityVisibility());
        EModelElement presentationContainer = resolve(from.getServers().get(0));

        to.setContainer((PresentationContainer) presentationContainer);
        if (presentationContainer instanceof PartPresentation) {
            Property containerProperty = (Property) ((PartPresentation) presentationContainer).getModelObject();
            Type type = containerProperty.getType();
            if (type instanceof StructuredClassifier) {
                Port port = (Port)resolve(from.getModel());
                StructuredClassifier containerClassifier = (StructuredClassifier) type;
                result = containerClassifier.getOwnedAttributes().add(port);
            }
        }
        return result;
    }

    protected EModelElement convertLink(ILinkPresentation presentation) {
        // Links become connector presentations through the plain binary-relation copy.
        return getOrCreate(presentation, JmodelPackage.Literals.CONNECTOR_PRESENTATION, ConnectorPresentation.class, c -> copyLink(c, presentation));
    }

    protected void copyLink(ConnectorPresentation to, ILinkPresentation from) {
        copyBinaryRelation(to, from);
    }

    /**
     * Converts a connector presentation to a connector presentation.
     *
     * @param presentation an {@link IConnectorPresentation}
     * @return a {@link ConnectorPresentation}
     */
    protected EModelElement convertConnector(IConnectorPresentation presentation) {
        return getOrCreate(presentation, JmodelPackage.Literals.CONNECTOR_PRESENTATION,
                ConnectorPresentation.class, c -> copyConnector(c, presentation), a -> isConnectorValid(presentation));
    }

    /**
     * Same checks, order and warnings as isAssociationEndsValid, using the connector messages.
     */
    public boolean isConnectorValid(IConnectorPresentation presentation) {
        EModelElement target = resolve(presentation.getTargetPresentation());
        EModelElement source = resolve(presentation.getSourcePresentation());
        if (target == null) {
            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_connector_target_warning,
                    presentation.getTargetPresentation().getName(),
                    presentation.getName());
            BasicDiagnostic warning =
                    new BasicDiagnostic(Diagnostic.WARNING, "<N/A>",
                            12345,
                            msg, new Object[] { presentation });
            diagnostics.add(warning);
            return false;
        }
        if (source == null) {
            String msg = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_connector_source_warning,
                    presentation.getSourcePresentation().getName(),
                    presentation.getName());
            BasicDiagnostic warning =
                    new BasicDiagnostic(Diagnostic.WARNING, "<N/A>",
                            12345,
                            msg, new Object[] { presentation });
            diagnostics.add(warning);
            return false;
        }
        return true;
    }

    /**
     * Connectors reuse the association copy for labels, roles and qualifier boxes, then clear the
     * roles with two nulls. Their ends come from copyConnectorEnds, because
     * copyBinaryRelationByType sees a connector pair.
     */
    public void copyConnector(final ConnectorPresentation to, final IConnectorPresentation from) {
        copyAssociation(to, from);
        to.setNameDirectionReverse(from.getNameDirectionReverse());
        to.setRoles(null, null);
    }

    public Pos2d toPnt2d(Point2D point) {
        // Maps null to null. toPnt2d gives a position and toPoint a vector with the same
        // coordinates.
        return point != null ? new Pos2d(point.getX(), point.getY()) : null;
    }

    public List<Pos2d> toPnt2dList(Point2D[] points) {
        // A null array gives an empty list; null entries become null elements.
        ArrayList<Pos2d> list = new ArrayList<Pos2d>();
        if (points != null) {
            for (Point2D point : points) {
                list.add(toPnt2d(point));
            }
        }
        return list;
    }

    public Vec2d toPoint(Point2D point) {
        return point != null ? new Vec2d(point.getX(), point.getY())  : null;
    }

    /**
     * Dispatches on runtime type in a fixed order, and only the first match runs. The order
     * matters: subtypes must be tested before their supertypes, for example input pins before
     * object-flow states and association classes before classifiers; otherwise the general
     * converter would take them.
     */
    public EModelElement convertPresentation(Object subject) {

        if (subject instanceof IInputPinPresentation) {
            return convertInputPin((IInputPinPresentation) subject);
        }
        if (subject instanceof IOutputPinPresentation) {
            return convertOutputPin((IOutputPinPresentation) subject);
        }
        if (subject instanceof IActivityParameterNodePresentaion) {
            return convertActivityParameterNode((IActivityParameterNodePresentaion) subject);
        }
        if (subject instanceof ISubactivityStatePresentation) {
            return convertSubactivityState((ISubactivityStatePresentation) subject);
        }
        if (subject instanceof IActionStatePresentation) {
            return convertActionState((IActionStatePresentation) subject);
        }
        if (subject instanceof IObjectFlowStatePresentation) {
            return convertObjectNode((IObjectFlowStatePresentation) subject);
        }
        if (subject instanceof ISubmachineStatePresentation) {
            return convertSubmachineState((ISubmachineStatePresentation) subject);
        }
        if (subject instanceof IChoicePresentation) {
            return convertChoice((IChoicePresentation) subject);
        }
        if (subject instanceof ICompositeStatePresentation) {
            return convertCompositeState((ICompositeStatePresentation) subject);
        }
        if (subject instanceof IDeepHistoryPresentation) {
            return convertDeepHistory((IDeepHistoryPresentation) subject);
        }
        if (subject instanceof IEntryPointPresentation) {
            return convertEntryPoint((IEntryPointPresentation) subject);
        }
        if (subject instanceof IExitPointPresentation) {
            return convertExitPoint((IExitPointPresentation) subject);
        }
        if (subject instanceof IFinalStatePresentation) {
            return convertFinalState((IFinalStatePresentation) subject);
        }
        if (subject instanceof IForkPresentation) {
            return convertFork((IForkPresentation) subject);
        }
        if (subject instanceof IInitialStatePresentation) {
            return convertInitialState((IInitialStatePresentation) subject);
        }
        if (subject instanceof IJoinPresentation) {
            return convertJoin((IJoinPresentation) subject);
        }
        if (subject instanceof IJunctionPointPresentation) {
            return convertJunctionPoint((IJunctionPointPresentation) subject);
        }
        if (subject instanceof IMergePresentation) {
            return convertMerge((IMergePresentation) subject);
        }
        if (subject instanceof IShallowHistoryPresentation) {
            return convertShallowHistory((IShallowHistoryPresentation) subject);
        }
        if (subject instanceof IAssociationClassPresentation) {
            return convertAssociationClass((IAssociationClassPresentation) subject);
        }
        if (subject instanceof IAssociationPathPresentation) {
            return convertAssociationPath((IAssociationPathPresentation) subject);
        }
        if (subject instanceof IClassifierRolePresentation) {
            return convertClassifierRole((IClassifierRolePresentation) subject);
        }
        if (subject instanceof IConnectorPresentation) {
            return convertConnector((IConnectorPresentation) subject);
        }
        if (subject instanceof IMMTopicPresentation) {
            return convertTopic((IMMTopicPresentation) subject);
        }
        if (subject instanceof IObjectClassPresentation) {
            return convertInstanceSpecification((IObjectClassPresentation) subject);
        }
        if (subject instanceof IPseudoStatePresentation) {
            return convertPseudoState((IPseudoStatePresentation) subject);
        }
        if (subject instanceof IUsagePresentation) {
            return convertUsage((IUsagePresentation) subject);
        }
        if (subject instanceof IUseCasePresentation) {
            return convertUseCase((IUseCasePresentation) subject);
        }
        if (subject instanceof IAssociationClassAnchorPresentation) {
            return convertAssociationClassAnchor((IAssociationClassAnchorPresentation) subject);
        }
        if (subject instanceof IAssociationPresentation) {
            return convertAssociation((IAssociationPresentation) subject);
        }
        if (subject instanceof IClassifierPresentation) {
            return convertClassifier((IClassifierPresentation) subject);
        }
        if (subject instanceof ICombinedFragmentPresentation) {
            return convertCombinedFragment((ICombinedFragmentPresentation) subject);
        }
        if (subject instanceof IContainmentPresentation) {
            return convertContainment((IContainmentPresentation) subject);
        }
        if (subject instanceof IDependencyPresentation) {
            return convertDependency((IDependencyPresentation) subject);
        }
        if (subject instanceof IDurationConstraintPresentation) {
            return convertDurationConstraint((IDurationConstraintPresentation) subject);
        }
        if (subject instanceof IExtendPresentation) {
            return convertExtend((IExtendPresentation) subject);
        }
        if (subject instanceof IFramePresentation) {
            return convertFrame((IFramePresentation) subject);
        }
        if (subject instanceof IGeneralizationPresentation) {
            return convertGeneralization((IGeneralizationPresentation) subject);
        }
        if (subject instanceof IImagePresentation) {
            return convertImage((IImagePresentation) subject);
        }
        if (subject instanceof IIncludePresentation) {
            return convertInclude((IIncludePresentation) subject);
        }
        if (subject instanceof IInteractionUsePresentation) {
            return convertInteractionUse((IInteractionUsePresentation) subject);
        }
        if (subject instanceof ILinkPresentation) {
            return convertLink((ILinkPresentation) subject);
        }
        if (subject instanceof IMMLinkPresentation) {
            return convertLinkEdge((IMMLinkPresentation) subject);
        }
        if (subject instanceof IMessageCLPresentation) {
            return convertCommunicationMessage((IMessageCLPresentation) subject);
        }
        if (subject instanceof IMessagePresentation) {
            return convertSequenceMessage((IMessagePresentation) subject);
        }
        if (subject instanceof INoteAnchorPresentation) {
            return convertNoteAnchor((INoteAnchorPresentation) subject);
        }
        if (subject instanceof INotePresentation) {
            return convertNote((INotePresentation) subject);
        }
        if (subject instanceof IObjectLinkPresentation) {
            return convertInstanceLink((IObjectLinkPresentation) subject);
        }
        if (subject instanceof IObjectPresentation) {
            return convertObject((IObjectPresentation) subject);
        }
        if (subject instanceof IPackagePresentation) {
            return convertPackage((IPackagePresentation) subject);
        }
        if (subject instanceof IPartPresentation) {
            return convertPart((IPartPresentation) subject);
        }
        if (subject instanceof IPortPresentation) {
            return convertPort((IPortPresentation) subject);
        }
        if (subject instanceof IStateInvariantPresentation) {
            return convertStateInvariant((IStateInvariantPresentation) subject);
        }
        if (subject instanceof IStateVertexPresentation) {
            return convertStateVertex((IStateVertexPresentation) subject);
        }
        if (subject instanceof ISwimlanePresentation) {
            return convertSwimlane((ISwimlanePresentation) subject);
        }
        if (subject instanceof ITemplateBindingPresentation) {
            return convertTemplateBinding((ITemplateBindingPresentation) subject);
        }
        if (subject instanceof ITextPresentation) {
            return convertText((ITextPresentation) subject);
        }
        if (subject instanceof ITransitionPresentation) {
            return convertTransition((ITransitionPresentation) subject);
        }
        // -- Specific Diagrams ---------------------------------------

        if (subject instanceof UActivityDiagram) {
            // Specific diagram subclasses are tested before the generic UDiagram check near the
            // end.
            return convertActivityDiagram((UActivityDiagram) subject);
        }
        if (subject instanceof UCollaborationDiagram) {
            return convertCollaborationDiagram((UCollaborationDiagram) subject);
        }
        if (subject instanceof USequenceDiagram) {
            return convertSequenceDiagram((USequenceDiagram) subject);
        }
        if (subject instanceof UMindMapDiagramImp) {
            return convertMindMapDiagram((UMindMapDiagramImp)subject);
        }

        if (subject instanceof IActivationPresentation) {
            return convertActivation((IActivationPresentation) subject);
        }
        if (subject instanceof IGeneralizationGroupPresentation) {
            return convertGeneralizationGroup((IGeneralizationGroupPresentation) subject);
        }
        // Plain labels come late because many presentation kinds tested above, classifiers among
        // them, are also labels.
        if (subject instanceof ILabelPresentation) {
            return convertLabel((ILabelPresentation) subject);
        }
        if (subject instanceof IMMBoundaryPresentation) {
            return convertBoundary((IMMBoundaryPresentation) subject);
        }
        if (subject instanceof IMMEdgePresentation) {
            return convertBranchEdge((IMMEdgePresentation) subject);
        }
        if (subject instanceof IPolyLinePresentation) {
            return convertPolyLine((IPolyLinePresentation) subject);
        }
        if (subject instanceof ITerminationPresentation) {
            return convertTermination((ITerminationPresentation) subject);
        }
        if (subject instanceof UStateChartDiagram) {
            return convertStateChartDiagram((UStateChartDiagram) subject);
        }
        if (subject instanceof ILinePresentation) {
            return convertLine((ILinePresentation) subject);
        }
        if (subject instanceof IRectPresentation) {
            return convertRect((IRectPresentation) subject);
        }
        if (subject instanceof ITimeConstraintPresentation) {
            return convertTimeConstraint((ITimeConstraintPresentation) subject);
        }
        if (subject instanceof UDiagram) {
            return convertDiagram((UDiagram) subject);
        }
        // A null subject fails every instanceof test, this one included, and reaches the exception
        // below.
        if (subject instanceof Object) {
            return convertUnsupported(subject);
        }

        throw new IllegalArgumentException("Unhandled parameter types: "
                + Arrays.asList(subject).toString());
    }

    /**
     * Finds a diagram's owner: getInteractionOwner for interaction diagrams,
     * getStateMachineContext for statecharts, getDiagramOwner for all others. A null diagram
     * reaches the exception.
     */
    public EModelElement convertDiagramRoot(UDiagram diagram) {
        if (diagram instanceof UInteractionDiagram) {
            return getInteractionOwner((UInteractionDiagram) diagram);
        }
        if (diagram instanceof UStateChartDiagram) {
            return getStateMachineContext((UStateChartDiagram) diagram);
        }
        if (diagram instanceof UDiagram) {
            return getDiagramOwner(diagram);
        }

        throw new IllegalArgumentException("Unhandled parameter types: "
                + Arrays.asList(new Object[] { diagram }).toString());
    }

    private void copyBinaryRelationByType(BinaryRelationPresentation to, IBinaryRelationPresentation from) {
        // Connector pairs take copyConnectorEnds. Any other non-null pair takes the generic ends,
        // and a null argument raises IllegalArgumentException.
        if ( (to instanceof ConnectorPresentation)
                && (from instanceof IConnectorPresentation)) {
            copyConnectorEnds((ConnectorPresentation) to, (IConnectorPresentation) from);
            return;
        }

        if ((to != null) && (from != null)) {
            copyRelationEnds(to, from);
            return;
        }

        throw new IllegalArgumentException("Unhandled parameter types: "
                + Arrays.asList(to, from).toString());
    }

    private Boolean copyPathByType(PathPresentation to, IPathPresentation from) {
        // Duration constraints take a single location. Any other non-null pair gets its bend
        // points, and a null argument raises IllegalArgumentException.
        if ((to instanceof DurationConstraintPresentation)
                 && (from instanceof IDurationConstraintPresentation)) {
             return copyDurationConstraintPoint((DurationConstraintPresentation) to, (IDurationConstraintPresentation) from);
        }

        if ((to != null) && (from != null)) {
            return copyPathPoints(to, from);
        }

        throw new IllegalArgumentException("Unhandled parameter types: "
                 + Arrays.asList(to, from).toString());
    }

    public MessageEnd getMessageEndFor(JomtPresentation endPresentation, MessageSort messageSort) {
        // Execution specifications look up the end by message sort. Any other non-null
        // presentation supplies its own model as the end. Null raises IllegalArgumentException.
        if (endPresentation instanceof ExecutionSpecificationPresentation) {
            return getExecutionMessageEnd((ExecutionSpecificationPresentation) endPresentation, messageSort);
        }

        if (endPresentation != null) {
            return getMessageEnd(endPresentation, messageSort);
        }

        throw new IllegalArgumentException("Unhandled parameter types: "
                + Arrays.asList(endPresentation, messageSort).toString());
    }

    /**
     * Unchecked exceptions and errors are thrown from here directly. Only checked ones are
     * wrapped, keeping their message and cause, and returned for the caller to throw.
     */
    static RuntimeException wrapException(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        } else if (t instanceof Error) {
            throw (Error) t;
        } else {
            return new RuntimeException(t.getMessage(), t);
        }
    }

    @Override
    public EModelElement lookup(Object key) {

        // Both lookup and convert delegate to convertPresentation, so a key and an original give
        // the same result.
        return convertPresentation(key);
    }

    @Override
    public Object convert(Object original) {

        return convertPresentation(original);
    }
}
