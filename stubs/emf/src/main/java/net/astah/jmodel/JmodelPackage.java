// Stand-in for the maker's JmodelPackage: the Astah presentation metamodel built in code, every class and feature at the ID the importer switches on, written from how the importer calls it.
package net.astah.jmodel;

import java.lang.reflect.Constructor;

import net.astah.dd.di.DIPackage;
import net.astah.emf.stub.Stub;
import net.astah.golf.model.ModelPackage;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.uml2.uml.UMLPackage;

public interface JmodelPackage extends EPackage {
    String eNS_URI = "http://www.astah.net/jmodel";

    JmodelPackage eINSTANCE = Impl.init();

    interface Literals {
        EClass PRESENTATION = cls("Presentation");
        EClass STYLE_MAP = cls("StyleMap");
        EClass ACCEPT_EVENT_ACTION_PRESENTATION = cls("AcceptEventActionPresentation");
        EClass ACCEPT_TIME_EVENT_ACTION_PRESENTATION = cls("AcceptTimeEventActionPresentation");
        EClass ACTION_PRESENTATION = cls("ActionPresentation");
        EClass ACTIVITY_FINAL_NODE_PRESENTATION = cls("ActivityFinalNodePresentation");
        EClass ACTIVITY_PARAMETER_NODE_PRESENTATION = cls("ActivityParameterNodePresentation");
        EClass ACTIVITY_PARTITION_PRESENTATION = cls("ActivityPartitionPresentation");
        EClass ASSOCIATION_CLASS_ANCHOR_PRESENTATION = cls("AssociationClassAnchorPresentation");
        EClass ASSOCIATION_CLASS_PRESENTATION = cls("AssociationClassPresentation");
        EClass ASSOCIATION_PATH_PRESENTATION = cls("AssociationPathPresentation");
        EClass ASSOCIATION_PRESENTATION = cls("AssociationPresentation");
        EClass CALL_BEHAVIOR_ACTION_PRESENTATION = cls("CallBehaviorActionPresentation");
        EClass CHOICE_PRESENTATION = cls("ChoicePresentation");
        EClass CLASSIFIER_PRESENTATION = cls("ClassifierPresentation");
        EClass COMBINED_FRAGMENT_PRESENTATION = cls("CombinedFragmentPresentation");
        EClass COMMUNICATION_MESSAGE_PRESENTATION = cls("CommunicationMessagePresentation");
        EClass CONNECTOR_PRESENTATION = cls("ConnectorPresentation");
        EClass CONTAINMENT_GROUP_PRESENTATION = cls("ContainmentGroupPresentation");
        EClass CONTAINMENT_PRESENTATION = cls("ContainmentPresentation");
        EClass CONTROL_FLOW_PRESENTATION = cls("ControlFlowPresentation");
        EClass DECISION_NODE_PRESENTATION = cls("DecisionNodePresentation");
        EClass DEEP_HISTORY_PRESENTATION = cls("DeepHistoryPresentation");
        EClass DEPENDENCY_PRESENTATION = cls("DependencyPresentation");
        EClass DURATION_CONSTRAINT_PRESENTATION = cls("DurationConstraintPresentation");
        EClass ENTRY_POINT_PRESENTATION = cls("EntryPointPresentation");
        EClass EXECUTION_SPECIFICATION_PRESENTATION = cls("ExecutionSpecificationPresentation");
        EClass EXIT_POINT_PRESENTATION = cls("ExitPointPresentation");
        EClass EXTEND_PRESENTATION = cls("ExtendPresentation");
        EClass FINAL_STATE_PRESENTATION = cls("FinalStatePresentation");
        EClass FLOW_FINAL_NODE_PRESENTATION = cls("FlowFinalNodePresentation");
        EClass FORK_NODE_PRESENTATION = cls("ForkNodePresentation");
        EClass FORK_PRESENTATION = cls("ForkPresentation");
        EClass FRAME_PRESENTATION = cls("FramePresentation");
        EClass GATE_PRESENTATION = cls("GatePresentation");
        EClass GENERALIZATION_GROUP_PRESENTATION = cls("GeneralizationGroupPresentation");
        EClass GENERALIZATION_PRESENTATION = cls("GeneralizationPresentation");
        EClass ICONLESS_ELEMENT = cls("IconlessElement");
        EClass IMAGE_PRESENTATION = cls("ImagePresentation");
        EClass INCLUDE_PRESENTATION = cls("IncludePresentation");
        EClass INITIAL_NODE_PRESENTATION = cls("InitialNodePresentation");
        EClass INITIAL_STATE_PRESENTATION = cls("InitialStatePresentation");
        EClass INPUT_PIN_PRESENTATION = cls("InputPinPresentation");
        EClass INSTANCE_SPECIFICATION_LINK_PRESENTATION = cls("InstanceSpecificationLinkPresentation");
        EClass INSTANCE_SPECIFICATION_PRESENTATION = cls("InstanceSpecificationPresentation");
        EClass INTERACTION_FRAGMENT_PRESENTATION = cls("InteractionFragmentPresentation");
        EClass INTERACTION_USE_PRESENTATION = cls("InteractionUsePresentation");
        EClass IPACKAGE_PRESENTATION = cls("IPackagePresentation");
        EClass JOIN_NODE_PRESENTATION = cls("JoinNodePresentation");
        EClass JOIN_PRESENTATION = cls("JoinPresentation");
        EClass JUNCTION_POINT_PRESENTATION = cls("JunctionPointPresentation");
        EClass LABEL_PRESENTATION = cls("LabelPresentation");
        EClass LIFELINE_PRESENTATION = cls("LifelinePresentation");
        EClass LINE_PRESENTATION = cls("LinePresentation");
        EClass MERGE_NODE_PRESENTATION = cls("MergeNodePresentation");
        EClass MODEL_PRESENTATION = cls("ModelPresentation");
        EClass NOTE_ANCHOR_PRESENTATION = cls("NoteAnchorPresentation");
        EClass NOTE_PRESENTATION = cls("NotePresentation");
        EClass OBJECT_FLOW_PRESENTATION = cls("ObjectFlowPresentation");
        EClass OBJECT_NODE_PRESENTATION = cls("ObjectNodePresentation");
        EClass OBJECT_PRESENTATION = cls("ObjectPresentation");
        EClass OUTPUT_PIN_PRESENTATION = cls("OutputPinPresentation");
        EClass PACKAGE_PRESENTATION = cls("PackagePresentation");
        EClass PART_PRESENTATION = cls("PartPresentation");
        EClass POLY_LINE_PRESENTATION = cls("PolyLinePresentation");
        EClass PORT_PRESENTATION = cls("PortPresentation");
        EClass PSEUDO_STATE_PRESENTATION = cls("PseudoStatePresentation");
        EClass QUALIFIER_BOX_PRESENTATION = cls("QualifierBoxPresentation");
        EClass REALIZATION_PRESENTATION = cls("RealizationPresentation");
        EClass RECT_PRESENTATION = cls("RectPresentation");
        EClass SEND_SIGNAL_ACTION_PRESENTATION = cls("SendSignalActionPresentation");
        EClass SEQUENCE_DESTRUCTION_PRESENTATION = cls("SequenceDestructionPresentation");
        EClass SEQUENCE_MESSAGE_PRESENTATION = cls("SequenceMessagePresentation");
        EClass SHALLOW_HISTORY_PRESENTATION = cls("ShallowHistoryPresentation");
        EClass STATE_INVARIANT_PRESENTATION = cls("StateInvariantPresentation");
        EClass STATE_PRESENTATION = cls("StatePresentation");
        EClass STATE_VERTEX_PRESENTATION = cls("StateVertexPresentation");
        EClass SUBMACHINE_STATE_PRESENTATION = cls("SubmachineStatePresentation");
        EClass TEMPLATE_BINDING_PRESENTATION = cls("TemplateBindingPresentation");
        EClass TEXT_PRESENTATION = cls("TextPresentation");
        EClass TIME_CONSTRAINT_PRESENTATION = cls("TimeConstraintPresentation");
        EClass TRANSITION_PRESENTATION = cls("TransitionPresentation");
        EClass UML_ACTIVITY_DIAGRAM = cls("UMLActivityDiagram");
        EClass UML_CLASS_DIAGRAM = cls("UMLClassDiagram");
        EClass UML_COMMUNICATION_DIAGRAM = cls("UMLCommunicationDiagram");
        EClass UML_COMPOSITE_STRUCTURE_DIAGRAM = cls("UMLCompositeStructureDiagram");
        EClass UML_DIAGRAM = cls("UMLDiagram");
        EClass UML_OBJECT_DIAGRAM = cls("UMLObjectDiagram");
        EClass UML_SEQUENCE_DIAGRAM = cls("UMLSequenceDiagram");
        EClass UML_STATE_CHART_DIAGRAM = cls("UMLStateChartDiagram");
        EClass UML_USE_CASE_DIAGRAM = cls("UMLUseCaseDiagram");
        EClass USAGE_PRESENTATION = cls("UsagePresentation");
        EClass USE_CASE_PRESENTATION = cls("UseCasePresentation");
        // Names of the newer API, aliases of the classes above
        EClass ACCEPT_TIME_EVENT_PRESENTATION = ACCEPT_TIME_EVENT_ACTION_PRESENTATION;
        EClass ACTIVITY_DIAGRAM = UML_ACTIVITY_DIAGRAM;
        EClass ACTIVITY_FINAL_PRESENTATION = ACTIVITY_FINAL_NODE_PRESENTATION;
        EClass ACTIVITY_FORK_PRESENTATION = FORK_NODE_PRESENTATION;
        EClass ACTIVITY_INITIAL_PRESENTATION = INITIAL_NODE_PRESENTATION;
        EClass ACTIVITY_JOIN_PRESENTATION = JOIN_NODE_PRESENTATION;
        EClass CLASSIFIER_ROLE_PRESENTATION = LIFELINE_PRESENTATION;
        EClass CLASS_DIAGRAM = UML_CLASS_DIAGRAM;
        EClass COMPOSITE_STATE_PRESENTATION = STATE_PRESENTATION;
        EClass COMPOSITE_STRUCTURE_DIAGRAM = UML_COMPOSITE_STRUCTURE_DIAGRAM;
        EClass DECISION_PRESENTATION = DECISION_NODE_PRESENTATION;
        EClass FLOW_FINAL_PRESENTATION = FLOW_FINAL_NODE_PRESENTATION;
        EClass IACTIVATION_PRESENTATION = GATE_PRESENTATION;
        EClass ILIFELINE_PRESENTATION = INTERACTION_FRAGMENT_PRESENTATION;
        EClass MERGE_PRESENTATION = MERGE_NODE_PRESENTATION;
        EClass POLYLINE_PRESENTATION = POLY_LINE_PRESENTATION;
        EClass SEQUENCE_DIAGRAM = UML_SEQUENCE_DIAGRAM;
        EClass SIGNAL_RECEIPT_PRESENTATION = ACCEPT_EVENT_ACTION_PRESENTATION;
        EClass SIGNAL_SENDING_PRESENTATION = SEND_SIGNAL_ACTION_PRESENTATION;
        EClass STATE_MACHINE_DIAGRAM = UML_STATE_CHART_DIAGRAM;
        EClass SUBACTIVITY_STATE_PRESENTATION = CALL_BEHAVIOR_ACTION_PRESENTATION;
        EClass SWIMLANE_PRESENTATION = ACTIVITY_PARTITION_PRESENTATION;
        EClass USE_CASE_DIAGRAM = UML_USE_CASE_DIAGRAM;
        EReference PRESENTATION__NAME_LABEL = Stub.feature(PRESENTATION, "nameLabel");

        private static EClass cls(String name) {
            return Stub.cls(eINSTANCE, name);
        }
    }

    class Impl extends EPackageImpl implements JmodelPackage {
        /** Classes without a typed interface: mixins of features and markers the importer tests for. */
        private static final String ABSTRACT = "AttributeConstraintVisible AttributeStereotypeVisible BinaryRelationNameDirection "
                + "OperationConstraintVisible OperationStereotypeVisible ParameterVisible PathVisible ReturnTypeVisible "
                + "ReturnValueVariableVisible ReturnValueVisible SwimlaneIndependent IPackagePresentation IconlessElement "
                + "PresentationContainer";

        static JmodelPackage init() {
            Impl p = new Impl();
            Stub.Factory f = (Stub.Factory) JmodelFactory.eINSTANCE;
            Stub.pkg(p, "jmodel", eNS_URI, "jmodel", f);
            // ID Name : supertypes | ID@feature:Type (* many, + containment); _N pads to N features; features without ID follow
            Stub.define(p, """
                    0 AcceptEventActionPresentation : ActionPresentation | 97@signalReverse:EBoolean
                    1 AcceptTimeEventActionPresentation : ActionPresentation
                    2 ActionPresentation : LabelPresentation IPackagePresentation
                    3 ActivityEdgePresentation : BinaryRelationPresentation | 86@weightPresentation:LabelPresentation
                    4 ActivityFinalNodePresentation : LabelPresentation
                    6 ActivityParameterNodePresentation : ObjectNodePresentation | 106@exceptionPresentation:LabelPresentation 107@effectPresentation:LabelPresentation 108@streamPresentation:LabelPresentation
                    7 ActivityPartitionPresentation : LabelPresentation | 94@previousLane:ActivityPartitionPresentation 95@nextLane:ActivityPartitionPresentation 96@horizontal:EBoolean 104@nameBlockHeight:EDouble
                    8 AssociationClassAnchorPresentation : BinaryRelationPresentation
                    10 AssociationClassPresentation : ClassifierPresentation | 153@points:EJavaObject
                    11 AssociationPathPresentation : AssociationPresentation
                    12 AssociationPresentation : BinaryRelationPresentation BinaryRelationNameDirection | 90@qualifierBoxes:QualifierBoxPresentation* 93@roleLabels:LabelPresentation* 94@multiplicityLabels:LabelPresentation* 101@roleConstraintLabels:LabelPresentation* 102@multiplicityVisibility:EBoolean 103@roleNameVisibility:EBoolean
                    13 AttributeConstraintVisible | 0@attributeConstraintVisibility:EBoolean
                    14 AttributeStereotypeVisible | 0@attributeStereotypeVisibility:EBoolean
                    15 BinaryRelationNameDirection | 0@nameDirectionVisible:EBoolean 1@nameDirectionReverse:EBoolean
                    16 BinaryRelationPresentation : PathPresentation | 68@source:JomtPresentation 69@target:JomtPresentation 70@sourcePoint:golf.Point 71@targetPoint:golf.Point 72@rightAngleConstraint:EBoolean 82@visibility:EBoolean
                    17 CallBehaviorActionPresentation : ActionPresentation
                    18 ChoicePresentation : PseudoStatePresentation
                    20 ClassifierPresentation : LabelPresentation AttributeConstraintVisible AttributeStereotypeVisible OperationConstraintVisible OperationStereotypeVisible ParameterVisible PathVisible ReturnTypeVisible IPackagePresentation | 102@classNameItalic:EBoolean 104@active:EBoolean 113@invisibleFeatures:uml.Feature* 114@allAttributeVisibility:EBoolean 115@allOperationVisibility:EBoolean 116@visibilityKindVisibility:EBoolean 117@attributeTypeVisibility:EBoolean 118@attributeInitValueVisibility:EBoolean 131@classType:EInt 135@interfaceType:EInt 145@templateParameterMultiline:EBoolean 146@templateParameterVisibility:EBoolean 147@boundClassTemplateParameterVisibility:EBoolean 148@boundClassTemplateParameterNameVisibility:EBoolean
                    21 CombinedFragmentPresentation : LabelPresentation InteractionFragmentPresentation | 92@guardLabels:LabelPresentation* 94@operandOffsets:EDouble*
                    22 CommunicationMessagePresentation : LabelPresentation ParameterVisible ReturnValueVariableVisible ReturnValueVisible | stereotypeLabels:LabelPresentation* direction:EInt index:EString link:ConnectorPresentation namePresentation:LabelPresentation parameterDirectionKindVisibility:EBoolean pointRatio:EDouble
                    25 CompositePresentation : JomtPresentation | 55@elements:JomtPresentation*
                    26 ConnectorPresentation : AssociationPresentation
                    27 ContainmentGroupPresentation : CompositePresentation | 56@bundledDirection:EInt 58@sharedPresentations:JomtPresentation* 60@sourceEndX:EDouble 61@sourceEndY:EDouble
                    28 ContainmentPresentation : BinaryRelationPresentation | 87@sharedGroup:ContainmentGroupPresentation
                    29 ControlFlowPresentation : ActivityEdgePresentation
                    30 DecisionNodePresentation : LabelPresentation
                    31 DeepHistoryPresentation : PseudoStatePresentation
                    32 DependencyPresentation : BinaryRelationPresentation
                    33 DurationConstraintPresentation : BinaryRelationPresentation
                    36 EntryPointPresentation : PseudoStatePresentation | 95@namePresentation:LabelPresentation
                    37 ExecutionSpecificationPresentation : SequenceMessageEndPresentation InteractionFragmentPresentation
                    40 ExitPointPresentation : PseudoStatePresentation | 95@namePresentation:LabelPresentation
                    41 ExtendPresentation : BinaryRelationPresentation
                    42 FinalStatePresentation : StatePresentation
                    43 FlowFinalNodePresentation : LabelPresentation
                    44 ForkNodePresentation : LabelPresentation SwimlaneIndependent
                    45 ForkPresentation : PseudoStatePresentation SwimlaneIndependent
                    46 FramePresentation : LabelPresentation IPackagePresentation
                    48 GatePresentation : SequenceMessageEndPresentation | 101@messages:SequenceMessagePresentation*
                    49 GeneralizationGroupPresentation : CompositePresentation | 56@bundledDirection:EInt 58@sharedPresentations:JomtPresentation* 60@sourceEndX:EDouble 61@sourceEndY:EDouble
                    50 GeneralizationPresentation : BinaryRelationPresentation | 87@sharedGroup:GeneralizationGroupPresentation
                    51 IPackagePresentation
                    52 IconlessElement
                    53 ImagePresentation : LabelPresentation | 91@source:EString
                    54 IncludePresentation : BinaryRelationPresentation
                    55 InitialNodePresentation : LabelPresentation
                    56 InitialStatePresentation : PseudoStatePresentation
                    57 InputPinPresentation : PinPresentation
                    58 InstancePresentation : RectPresentation | instanceNameVisibility:EBoolean instanceTypeVisibility:EBoolean
                    59 InstanceSpecificationLinkPresentation : BinaryRelationPresentation
                    60 InstanceSpecificationPresentation : InstancePresentation | active:EBoolean allAttributeVisibility:EBoolean classifierVisibility:EBoolean iconNotation:EBoolean nameVisibility:EBoolean noValueAttributeVisibility:EBoolean valueVisibility:EBoolean
                    61 InteractionFragmentPresentation : RectPresentation | 67@coveredLifelines:LifelinePresentation*
                    62 InteractionUsePresentation : LabelPresentation InteractionFragmentPresentation
                    63 JoinNodePresentation : LabelPresentation SwimlaneIndependent
                    64 JoinPresentation : PseudoStatePresentation SwimlaneIndependent
                    65 JomtPresentation : Presentation | 32@container:PresentationContainer 33@location:golf.Point 34@localMovement:golf.Offset 36@depth:EInt 40@constraintVisibility:EBoolean 46@group:CompositePresentation 47@layoutContainer:PresentationContainer 48@layoutGroup:EObject 51@notationType:EInt
                    66 JunctionPointPresentation : PseudoStatePresentation
                    67 LabelPresentation : RectPresentation | 69@visibility:EBoolean 72@label:EString 73@autoResize:EBoolean
                    68 LifelinePresentation : ObjectPresentation | 101@lifelineClients:InteractionFragmentPresentation* 112@lifelineLength:EDouble
                    69 LinePresentation : JomtPresentation | 55@startLocation:golf.Point 56@endLocation:golf.Point 59@lineType:EString 60@startArrow:EString 61@endArrow:EString
                    70 MergeNodePresentation : LabelPresentation
                    71 ModelPresentation : PackagePresentation
                    74 NoteAnchorPresentation : BinaryRelationPresentation | 84@annotatedElement:uml.Element
                    75 NotePresentation : LabelPresentation
                    76 ObjectFlowPresentation : ActivityEdgePresentation
                    77 ObjectNodePresentation : LabelPresentation | 95@baseVisibility:EBoolean 96@nameVisibility:EBoolean 102@orderingPresentation:LabelPresentation 103@upperBoundPresentation:LabelPresentation 104@controlPresentation:LabelPresentation
                    78 ObjectPresentation : LabelPresentation | 96@baseVisibility:EBoolean 97@nameVisibility:EBoolean
                    79 OperationConstraintVisible | 0@operationConstraintVisibility:EBoolean
                    80 OperationStereotypeVisible | 0@operationStereotypeVisibility:EBoolean
                    81 OutputPinPresentation : PinPresentation
                    82 PackagePresentation : RectPresentation PathVisible IPackagePresentation | 100@withinBodyName:EBoolean
                    83 ParameterVisible | 0@parameterVisibility:EBoolean 1@parameterTypeVisibility:EBoolean
                    84 PartPresentation : LabelPresentation IPackagePresentation | 93@nameVisibility:EBoolean 94@multiplicityVisibility:EBoolean 95@internalPart:EBoolean 96@typeVisibility:EBoolean
                    85 PathPresentation : JomtPresentation | 57@points:golf.Point* 58@namePresentation:LabelPresentation 65@stereotypeLabels:LabelPresentation* 67@constraintLabels:LabelPresentation*
                    86 PathVisible | 0@pathVisibility:EBoolean
                    87 PinPresentation : ObjectNodePresentation | 105@namePresentation:LabelPresentation 106@statePresentation:LabelPresentation
                    88 PolyLinePresentation : LinePresentation | 62@points:golf.Point*
                    89 PortPresentation : LabelPresentation | 91@namePresentation:LabelPresentation 92@typeVisibility:EBoolean 93@nameVisibility:EBoolean 94@multiplicityVisibility:EBoolean
                    90 Presentation : di.DiagramElement golf.StyledElement | 6@nameLabel:LabelPresentation+ 7@diagram:UMLDiagram 9@unsolvedFlag:EBoolean 11@model:EObject 16@clients:Presentation* 17@servers:Presentation* 20@version:EInt 21@stereotypeVisibility:EBoolean 23@namePathVisibility:EBoolean 24@extensionProperties:EStringToStringMapEntry*+ 26@iconNames:EString* 29@miniIcons:EString*
                    91 PresentationContainer
                    93 PseudoStatePresentation : StateVertexPresentation
                    94 QualifierBoxPresentation : LabelPresentation | 91@typeVisibility:EBoolean
                    95 RealizationPresentation : BinaryRelationPresentation
                    96 RectPresentation : JomtPresentation PresentationContainer | 59@width:EDouble 60@height:EDouble _67
                    97 ReturnTypeVisible | 0@returnTypeVisibility:EBoolean
                    98 ReturnValueVariableVisible | 0@returnValueVariableVisibility:EBoolean
                    99 ReturnValueVisible | 0@returnValueVisibility:EBoolean
                    100 SendSignalActionPresentation : ActionPresentation | 97@signalReverse:EBoolean
                    101 SequenceDestructionPresentation : InteractionFragmentPresentation | 68@execution:SequenceMessageEndPresentation
                    102 SequenceMessageEndPresentation : RectPresentation | 69@destruction:SequenceDestructionPresentation 70@headPresentation:LabelPresentation+ 80@autoResize:EBoolean 81@visibility:EBoolean 96@termPs:SequenceDestructionPresentation*
                    103 SequenceMessagePresentation : BinaryRelationPresentation ParameterVisible ReturnValueVariableVisible ReturnValueVisible | 89@index:EString 104@timeConstraint:TimeConstraintPresentation parameterDirectionKindVisibility:EBoolean
                    104 ShallowHistoryPresentation : PseudoStatePresentation
                    105 StateInvariantPresentation : LabelPresentation InteractionFragmentPresentation
                    106 StatePresentation : StateVertexPresentation | 94@allActionVisibility:EBoolean 98@horizontalRegionOffsets:EDouble* 106@verticalRegionOffsets:EDouble* 108@settingDepth:EBoolean
                    107 StateVertexPresentation : LabelPresentation
                    108 StyleMap : di.Style | styles:EStringToStringMapEntry*+
                    109 SubmachineStatePresentation : StatePresentation
                    110 SwimlaneIndependent | 0@swimlaneIndependent:EBoolean
                    112 TemplateBindingPresentation : BinaryRelationPresentation | 84@boundInfoPresentation:LabelPresentation
                    113 TextPresentation : LabelPresentation | 91@text:EString
                    114 TimeConstraintPresentation : JomtPresentation | 55@message:SequenceMessagePresentation 56@namePresentation:LabelPresentation 57@points:golf.Point*
                    116 TransitionPresentation : BinaryRelationPresentation | 86@transitionNamePresentation:LabelPresentation
                    117 UsagePresentation : BinaryRelationPresentation
                    118 UseCasePresentation : ClassifierPresentation | 159@withinOvalName:EBoolean
                    122 UMLDiagram : di.Diagram golf.StyledElement | 10@properties:EStringToStringMapEntry*+ 11@elements:EObject* 12@argument:EString 13@presentations:Presentation*+ 17@owner:EObject
                    123 UMLClassDiagram : UMLDiagram
                    124 UMLObjectDiagram : UMLDiagram
                    125 UMLInteractionDiagram : UMLDiagram | 19@interaction:uml.Interaction 20@messageIndexVisible:EBoolean 21@flatMessageIndex:EBoolean 22@messageParamVisible:EBoolean 23@messageParamTypeVisible:EBoolean 24@messageParamDirectionKindVisible:EBoolean
                    126 UMLUseCaseDiagram : UMLDiagram
                    127 UMLCompositeStructureDiagram : UMLDiagram
                    130 UMLStateChartDiagram : UMLDiagram | 19@stateMachine:uml.StateMachine
                    131 UMLActivityDiagram : UMLDiagram | 19@activity:uml.Activity
                    132 UMLSequenceDiagram : UMLInteractionDiagram | 25@messageReturnValueVisible:EBoolean 26@messageReturnValueVariableVisible:EBoolean
                    133 UMLCommunicationDiagram : UMLInteractionDiagram | messageReturnValueVisible:EBoolean messageReturnValueVariableVisible:EBoolean
                    """, DIPackage.eINSTANCE, ModelPackage.eINSTANCE, UMLPackage.eINSTANCE);
            for (String name : ABSTRACT.split(" ")) {
                Stub.cls(p, name).setAbstract(true);
            }
            for (EClassifier c : p.getEClassifiers()) {
                typed(f, (EClass) c);
            }
            // the importer hands over the legacy point array as it is: kept while converting, not saved
            Stub.feature(Stub.cls(p, "AssociationClassPresentation"), "points").setTransient(true);
            // the owner that the host's layout places a presentation in: not saved
            Stub.feature(Stub.cls(p, "JomtPresentation"), "layoutContainer").setTransient(true);
            Stub.feature(Stub.cls(p, "JomtPresentation"), "layoutGroup").setTransient(true);
            return Stub.seal(p);
        }

        /** Registers the typed implementation {@code <Name>.Impl} of the class, if it has one. */
        private static void typed(Stub.Factory f, EClass c) {
            try {
                Constructor<?> impl = Class.forName(Impl.class.getPackageName() + "." + c.getName() + "$Impl")
                        .getConstructor(EClass.class);
                f.typed(c, e -> {
                    try {
                        return (EObject) impl.newInstance(e);
                    } catch (ReflectiveOperationException ex) {
                        throw new WrappedException(ex);
                    }
                });
            } catch (ClassNotFoundException | NoSuchMethodException ex) {
                // no typed interface: created as its nearest typed supertype
            }
        }
    }
}
