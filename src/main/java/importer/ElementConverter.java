package importer;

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
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UTaggedValue;
import JP.co.esm.caddies.uml.ModelManagement.UModel;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.astah.model.extension.ModelExtensions;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

@Deprecated
public class ElementConverter extends AbstractConverter {
	
	private final Map<String, PrimitiveType> primitiveTypeCache = new HashMap<>();

	public ElementConverter(Resource umlResource, Map models, DiagnosticChain diagnostics) {
		super(umlResource, models, diagnostics);
	}
		
	protected EModelElement convertObject(Object input) {
		return null;
	}
	
	protected Object mapElement(Element eModel, UElement uModel) {
		return null;
	}
	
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
		
		for(UConstraint uConstraint : (List<UConstraint>) uModel.getConstraints()) {
			if(!isPlainConstraint(uConstraint)) {
				resolve(uConstraint);
			
			} else {
				Constraint eConstraint = resolve(uConstraint);
				eConstraint.getConstrainedElements().add(eModel);
				ConstraintLinker.linkConstrainedElement(eConstraint, eModel);
				
				if (!(eModel instanceof Namespace)) {
					if(uModel.getNamespaceOwnership() != null) {
						Namespace namespace = resolve(uModel.getNamespaceOwnership().getNamespace());
						eConstraint.setContext(namespace);
					}
				}
			}
		}
		
		List<UDependency> supplierDeps = uModel.getSupplierDependencys();
		List<UDependency> clientDeps = uModel.getClientDependencys();
		
		convertAll(supplierDeps);
		convertAll(clientDeps);
		
		if(uModel.getNamespaceOwnership() != null ) {
			eModel.setVisibility(toVisibilityKind(uModel.getNamespaceOwnership().getVisibility()));
		}
				
		applyHyperlinks(eModel, uModel);
		applyAliases(eModel, UMLPackage.Literals.NAMED_ELEMENT__NAME, uModel);
	}
	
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
	
	public void copyConstraint(Constraint eConstraint, UConstraint uConstraint) {
		copyNamedElement(eConstraint, uConstraint);
	
		if (isNotInteractionConstraint(uConstraint)) {
			Consumer action = element -> eConstraint.getConstrainedElements().add((Element) element);
			convertAll(uConstraint.getConstrainedElements())
				.forEach(action);
				
		}		
		ConstraintLinker.setBody(eConstraint, uConstraint.getName().body);
	}

	protected EModelElement convertStateMachine(final UStateMachine uStateMachine) {
		return getOrCreate(uStateMachine,
				UMLPackage.Literals.STATE_MACHINE,
				StateMachine.class,
				(stateMachine) -> copyStateMachine(stateMachine, uStateMachine));
	}

	public void copyStateMachine(StateMachine eStateMachine, UStateMachine uStateMachine) {

		copyNamedElement(eStateMachine, uStateMachine);
		
		Region top = resolve(uStateMachine.getTop());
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
	
	public boolean shouldConvertGraph(UActivityGraph uActivityGraph) {
		return isConvertibleDiagram(uActivityGraph.getDiagram());
	}
	
	protected void copyActivityGraph(Activity eActivity, UActivityGraph uActivityGraph) {
		copyNamedElement(eActivity, uActivityGraph);
		
		resolve(uActivityGraph.getDiagram());
				
		UState uState = (UState) uActivityGraph.getTop();
		Consumer action = element -> {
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
			.forEach(action);
		
		Consumer action2 = element -> {
			if(element instanceof ActivityEdge) {
				ActivityEdge activityEdge = (ActivityEdge) element;
				activityEdge.setActivity(eActivity);
			}
		};
		convertAll(uActivityGraph.getTransitions())
			.forEach(action2);
		
		Consumer action3 = element -> eActivity.getPartitions().add((ActivityPartition) element);
		convertAll(uActivityGraph.getPartitions())
			.forEach(action3);
		
	}

	protected EModelElement convertPartition(final UPartition uPartition) {
		return getOrCreate(uPartition, 
				UMLPackage.Literals.ACTIVITY_PARTITION, 
				ActivityPartition.class, 
				(partition) -> copyPartition(partition, uPartition));
	}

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
	
	public Object addNodeToPartition(ActivityNode eActivityNode, UPartition uPartition) {
		ActivityPartition eSuperPartition = resolve(uPartition);
		eActivityNode.getInPartitions().add(eSuperPartition);

		UPartition uSuperPartition = uPartition.getSuperPartition();
		Object ret = null;
		
		if(uSuperPartition != null) {
			ret = addNodeToPartition(eActivityNode, uSuperPartition);
		}

		return ret;
	}

	protected EModelElement convertCompositeState(final UCompositeState uCompositeState) {
		UCompositeState uSuperStateState = uCompositeState.getContainer();
		NamedElement eCompositeElement;
		
		// a state inside a non-orthogonal state stays a state, any other becomes a region
		if (uSuperStateState != null && !uSuperStateState.isOrthogonal()) {
			eCompositeElement = getOrCreate(uCompositeState,
					UMLPackage.Literals.STATE, 
					State.class, 
					(state) -> copyNamedElement(state, uCompositeState));
		} else {
			eCompositeElement = getOrCreate(uCompositeState,
					UMLPackage.Literals.REGION, 
					Region.class, 
					(region) -> copyNamedElement(region, uCompositeState));
		}
		
		return eCompositeElement;
	}
	
	protected void copyRegion(Region region, UCompositeState state) {
		Consumer action = subvertex -> region.getSubvertices().add(((Vertex) subvertex));
		convertAll(state.getSubvertexes())
        	.forEach(action);
	}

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
						
					String region = ResourceHolder.bundle().getString("uml.region.label");
					Region newRegion = eCompositeState.createRegion(String.format("%s%d", region, eCompositeState.getRegions().size()));
					newRegion.getSubvertices().add(((Vertex) ret));
				}
			}
		}
	}
	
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
	
	public boolean shouldConvertSubactivity(USubactivityState uSubactivityState) {
		if (hasTaggedValue(uSubactivityState, "jude.dfd.kind.processbox")) {
		    return false;
		} else {
		    return true;
		}
	}

	protected void copyFlowFinalNode(FlowFinalNode FlowFinalNode, UActionState uActionState) {
		copyNamedElement(FlowFinalNode, uActionState);
		
		Consumer action = dep -> resolve(((UDependency) dep).getSupplier().get(0));
		uActionState.getClientDependencys()
			.forEach(action);
	}
	
	protected void copyOpaqueAction(OpaqueAction eOpqueAction, UActionState uActionState) {
		copyNamedElement(eOpqueAction, uActionState);
		eOpqueAction.getBodies().add(uActionState.getNameString());
						
		List<UDependency> pins = uActionState.getClientDependencys();
		for(UDependency uDependency : pins) {
			EModelElement nextModelElement = resolve(uDependency.getSupplier().get(0));
			if(nextModelElement instanceof OutputPin) {
				eOpqueAction.getOutputValues().add((OutputPin)nextModelElement);
			}
			
			if(nextModelElement instanceof InputPin) {
				eOpqueAction.getInputValues().add((InputPin)nextModelElement);
			}
		}
	}
	
	protected void copyAcceptEventAction(AcceptEventAction eAcceptEventAction, UActionState uActionState) {
		copyNamedElement(eAcceptEventAction, uActionState);
						
		List<UDependency> pins = uActionState.getClientDependencys();
		for(UDependency uDependency : pins) {
			EModelElement nextModelElement = resolve(uDependency.getSupplier().get(0));
			if(nextModelElement instanceof OutputPin) {
				eAcceptEventAction.getResults().add((OutputPin)nextModelElement);
			}
		}
	}
	
	protected void copySendSignalAction(SendSignalAction eSendSignalAction, UActionState uActionState) {
		copyNamedElement(eSendSignalAction, uActionState);
						
		List<UDependency> pins = uActionState.getClientDependencys();
		for(UDependency uDependency : pins) {
			EModelElement nextModelElement = resolve(uDependency.getSupplier().get(0));
			if(nextModelElement instanceof InputPin) {
				eSendSignalAction.getArguments().add((InputPin)nextModelElement);
			}
		}
	}
	
	protected void copyCallBehaviorAction(CallBehaviorAction eCallBehaviorAction, USubactivityState uSubactivityState) {
		copyNamedElement(eCallBehaviorAction, uSubactivityState);
		
		List<UDependency> pins = uSubactivityState.getClientDependencys();
		for(UDependency uDependency : pins) {
			EModelElement nextModelElement = resolve(uDependency.getSupplier().get(0));
			if(nextModelElement instanceof OutputPin) {
				eCallBehaviorAction.getResults().add((OutputPin)nextModelElement);
			}
			
			if(nextModelElement instanceof InputPin) {
				eCallBehaviorAction.getArguments().add((InputPin)nextModelElement);
			}
		}
				
		eCallBehaviorAction.setBehavior((Activity) resolve(uSubactivityState.getSubmachine()));
	}
	
	public UTaggedValue findTaggedValue(UModelElement uModel, String nameTaggedValue) {
		List<UTaggedValue> taggedValues = uModel.getTaggedValue();
		for(UTaggedValue taggedValue : taggedValues) {
			if(taggedValue.getTag().body.equals(nameTaggedValue)) {
				return taggedValue;
			}
		}
		
		return null;
	}
	
	public EModelElement getFlowSourceElement(UObjectFlowState uObjectFlowState) {
		Object uModel = ((UDependency) uObjectFlowState.getSupplierDependencys().get(0)).getClient().get(0);
		if(uModel == null) {
			return null;
		} else {
			return resolve(uModel);
		}
	}
	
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
	
	public boolean hasValidPinConnections(UObjectFlowState uObjectFlowState) {
		List<UDependency> attachedDeps = uObjectFlowState.getSupplierDependencys();
		
		for(UDependency uDependency : attachedDeps) {
			UModelElement uAttachedModel = (UModelElement) uDependency.getClient().get(0);
			EModelElement nextModelElement = resolve(uAttachedModel);
			
			if(nextModelElement == null) {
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
				if(nextModelElement instanceof FlowFinalNode && 
						(findTaggedValue(uObjectFlowState, "jude.uml.outputpin") != null || 
						findTaggedValue(uObjectFlowState, "jude.uml.inputpin") != null)) {
					
					String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_flowfinalnode_pin_warning, uObjectFlowState.getName(), uAttachedModel.getName());
					String name = ((FlowFinalNode)nextModelElement).getName();
					BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
					diagnostics.add(diagnostic);
					
					return false;
					
				} else if(nextModelElement instanceof SendSignalAction &&
						findTaggedValue(uObjectFlowState, "jude.uml.outputpin") != null) {
					
					String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_sendsignal_action_output_pin_warning, uObjectFlowState.getName(), uAttachedModel.getName());
					String name = ((SendSignalAction)nextModelElement).getName();
					BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
					diagnostics.add(diagnostic);
					
					return false;
					
				} else if(nextModelElement instanceof AcceptEventAction &&
						findTaggedValue(uObjectFlowState, "jude.uml.inputpin") != null) {
					
					String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_acceptevent_action_input_pin_warning, uObjectFlowState.getName(), uAttachedModel.getName());
					String name = ((AcceptEventAction)nextModelElement).getName();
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

}
