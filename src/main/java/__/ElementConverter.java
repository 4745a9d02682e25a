package __;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UEvent;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UFinalState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UGuard;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagram;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPresentation;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;

import com.google.common.base.Objects;
import com.google.common.collect.Sets;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import net.astah.jmodel.UMLCommunicationDiagram;
import net.astah.jmodel.UMLInteractionDiagram;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.ControlNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ObjectFlow;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.OpaqueBehavior;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.TransitionKind;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

/**
 * Astah moduleのmodelからUML 2 Ecore Modelへ変換するメソッドをもつクラス.
 */
@Deprecated
public class ElementConverter extends ModelElementConverter {

    /*
     * ControlFlow(ExecutableNode), ObjectFlow(ObjectNode), Transition
     */
    protected EModelElement convertTransition(UTransition transition) {
        ActivityEdge activityEdge = null;
        Transition stateTransition = null;
        final EModelElement src = (EModelElement) resolve(transition.getSource());
        final EModelElement dest = (EModelElement) resolve(transition.getTarget());
        EModelElement result = null;
        if (hasTaggedValue(transition, "jude.dfd.kind.dataflow")) {
            // データフローは変換しない
            return null;
        }

        if (isControlFlowPair((Element) src, (Element) dest)) {
            // srcがFlowFinalNodeの場合は警告を出して終了
            if (src instanceof FlowFinalNode) {
                final UStateVertex source = transition.getSource();
                final String message = MessageFormat.format(
                        AstahToEmfMessages.AstahToEMFConverter_cannot_convert_flowfinalnode_controlflow_warning,
                        ((UActionState) source).getEntry());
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
                if (src instanceof Vertex && dest instanceof Vertex) {
                    stateTransition = getOrCreate(transition, UMLPackage.Literals.TRANSITION, Transition.class,
                            st -> mapTransition(st, transition));
                }
                result = stateTransition;
            }
        }
        return result;
    }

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

    public boolean isObjectFlowPair(Element src, Element dest) {
        return (!(src instanceof InitialNode)) && (src instanceof ObjectNode && dest instanceof ObjectNode
                || (src instanceof ObjectNode && isControlNode(dest))
                || (isRoutingNode(src) && dest instanceof ObjectNode));
    }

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
        return getOrCreate(guard, UMLPackage.Literals.CONSTRAINT, Constraint.class, old -> mapConstraint(old, guard));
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
        EModelElement flfstate = null;
        if (hasTaggedValue(state, "jude.dfd.kind.anchor")) {
            return null;
        }
        final String type = ((UPresentation) state.getPresentations().get(0)).getDiagram().getDiagramType();

        if ("Activity Diagram".equals(type)) {
            flfstate = getOrCreate(state, UMLPackage.Literals.ACTIVITY_FINAL_NODE, ActivityFinalNode.class,
                    newstate -> mapActivityFinalNode(newstate, state));
        } else if ("StateChart Diagram".equals(type)) {
            flfstate = getOrCreate(state, UMLPackage.Literals.FINAL_STATE, FinalState.class,
                    newstate -> mapFinalState(newstate, state));
        }
        return flfstate;
    }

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

    protected void mapStateVertex(Vertex node, UStateVertex upstate) {
        copyNamedElement(node, upstate);
        final EModelElement con = (EModelElement) resolve(upstate.getContainer());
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
        copyNamedElement(emftransition, astahtransition);
        emftransition.setContainer(VertexUtil.containerOf((Vertex) resolve(astahtransition.getSource())));
        emftransition.setSource((Vertex) resolve(astahtransition.getSource()));
        emftransition.setTarget((Vertex) resolve(astahtransition.getTarget()));
        emftransition.setGuard((Constraint) resolve(astahtransition.getGuard()));
        emftransition.setEffect((Behavior) resolve(astahtransition.getEffect()));
        Trigger temp = (Trigger) resolve(astahtransition.getTrigger());
        if (astahtransition.getPresentations().size() > 0 && temp != null) {
            ElementOwnershipUtil.attachEvent(this.resolveDiagramContext(((UStateChartDiagram) ((UPresentation) astahtransition.getPresentations().get(0)).getDiagram())), temp.getEvent());
        }
        boolean result;
        result = false;
        if (astahtransition.getTrigger() != null) {
            EModelElement trig = (EModelElement) resolve(astahtransition.getTrigger());
            emftransition.getTriggers().add((Trigger) trig);
            result = emftransition.getTriggers().add(temp);
        }
        return result;
    }

    public EModelElement resolveDiagramContext(UStateChartDiagram diagram) {
        final UModelElement owner = diagram.getStateMachine().getContext();
        if (owner instanceof UPackage) {
            return (EModelElement) resolve(owner);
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
            final String messageff = MessageFormat.format(
                    AstahToEmfMessages.AstahToEMFConverter_cannot_convert_controlflow_objectflow_action_warning,
                    transition.getEffect().getName().body);
            final BasicDiagnostic diagnosticff = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345,
                    messageff, new Object[] {transition.getEffect()});
            this.diagnostics.add(diagnosticff);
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
        ConstraintLinker.linkName(constraint, guard.getName().getName());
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
        copyNamedElement(trigger, event);
        trigger.setEvent(UMLFactory.eINSTANCE.createCallEvent());
    }

    /**
     * 内部遷移は INTERNAL の Transition として状態を含む Region に加える。
     */
    protected void mapState(State state, UState source) {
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

        final EModelElement diagram = (EModelElement) resolve(astahinteraction.getContext().getDiagram());
        // コミュニケーション図ではメッセージを番号順に並べる
        if (diagram instanceof UMLCommunicationDiagram) {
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

    public Iterable<EModelElement> mapLifeline(Lifeline lifeline, UClassifierRole role) {
        copyNamedElement(lifeline, role);
        final Type upperType = (Type) resolve(role.getBase());
        final Interaction interaction = (Interaction) resolve(((UCollaboration) role.getNamespaceOwnership().getNamespace()).getInteractions().get(0));
        lifeline.setInteraction(interaction);

        // Lifelineが表す属性をInteractionに作成する
        final Property property = interaction.createOwnedAttribute(role.getNameString(), upperType);
        lifeline.setRepresents(property);
        convertAll(role.getSenderInvs());
        return convertAll(role.getReceiverInvs());
    }
}
