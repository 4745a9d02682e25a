package importer;

import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActionState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraph;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UActivityParameterNode;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UObjectFlowState;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.UPartition;
import JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs.USubactivityState;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationEndRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UDurationConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UGate;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteraction;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionUse;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UStateInvariant;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UTimeConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UArgument;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAttributeLink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UComponentInstance;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULink;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.ULinkEnd;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UNodeInstance;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UCompositeState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UEvent;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UFinalState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UGuard;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UPseudostate;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UState;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateVertex;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UTransition;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtend;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UExtensionPoint;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UInclude;
import JP.co.esm.caddies.uml.BehavioralElements.UseCases.UUseCase;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationClass;
import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifierTemplateParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UComment;
import JP.co.esm.caddies.uml.Foundation.Core.UComponent;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UConnector;
import JP.co.esm.caddies.uml.Foundation.Core.UConnectorEnd;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UDependency;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralization;
import JP.co.esm.caddies.uml.Foundation.Core.UNode;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UParameterableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.Core.UStructuralFeature;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateBinding;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateParameter;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateSignature;
import JP.co.esm.caddies.uml.Foundation.Core.UTemplateableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UUsage;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms.UStereotype;
import JP.co.esm.caddies.uml.ModelManagement.UModel;
import JP.co.esm.caddies.uml.ModelManagement.UPackage;
import JP.co.esm.caddies.uml.ModelManagement.USubsystem;

import java.text.MessageFormat;
import java.util.Arrays;
import net.astah.jmodel.UMLDiagram;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.ConnectableElement;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.UMLPackage;

@Deprecated
public class ElementConverter extends AbstractConverter {
	
	protected EModelElement convertConnector(UConnector uConnector) {
		
		if (uConnector.getPresentations().size() == 0 || resolve(uConnector.getPresentations().get(0)) != null) {
			return getOrCreate(uConnector, UMLPackage.Literals.CONNECTOR,
					Connector.class, (Connector connector) -> {
					attachConnector(connector, uConnector);});
			
		}
		return null;
		
	}	
	
	public boolean attachConnector(Connector connector, UConnector uAssociationRole) {
		fillConnector(connector, uAssociationRole);
		return ((org.eclipse.uml2.uml.Class) resolve(uAssociationRole.getOwner())).getOwnedConnectors().add(connector);
	}

	protected EModelElement convertAssociationRole(UAssociationRole role) {
		return getOrCreate(role, UMLPackage.Literals.CONNECTOR,
				Connector.class, (Connector connector) -> {
				fillConnector(connector, role);});
		
	}
	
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
	
	protected void fillConnectorEndFromRole(ConnectorEnd end, UAssociationEndRole role) {
		mapElement(end, role);
		EModelElement classifierRole = (EModelElement) resolve(role.getType());
		if (classifierRole instanceof Lifeline) {
			end.setRole(((Lifeline) classifierRole).getRepresents());
		}
	}

	protected EModelElement convertConnectorEnd(UConnectorEnd connectorEnd) {
		return getOrCreate(connectorEnd, UMLPackage.Literals.CONNECTOR_END,
				ConnectorEnd.class, (ConnectorEnd end) -> {
				fillConnectorEnd(end, connectorEnd);});
	}
	
	public void fillConnectorEnd(ConnectorEnd connectorEnd, UConnectorEnd uConnectorEnd) {
		mapElement(connectorEnd, uConnectorEnd);
		connectorEnd.setPartWithPort((Property) resolve(uConnectorEnd.getPartWithPort()));
		connectorEnd.setRole((ConnectableElement) resolve(uConnectorEnd.getRole()));
	}
	
	protected EModelElement convertConnectableElement(UConnectableElement connectableElement) {
		return getOrCreate(connectableElement, UMLPackage.Literals.CONNECTABLE_ELEMENT,
				ConnectableElement.class, (ConnectableElement element) -> {
					fillConnectableElement(element, connectableElement);
				});
	}
	
	public void fillConnectableElement(ConnectableElement element, UConnectableElement uConnectableElement) {
		copyNamedElement(element, uConnectableElement);
		convertAll(uConnectableElement.getConnectorEnds()).forEach((connectorEnd)-> element.getEnds().add((ConnectorEnd) connectorEnd));
	}
	
	protected EModelElement convertNode(UNode uNode) {
		return getOrCreateChecked(uNode, null, null, null, (node ->checkNode(uNode)));
	}
	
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
	
	public boolean canConvertNodeInstance(UNodeInstance uNodeInstance) {		
		return false;
	}

	protected EModelElement convertComponentInstance(UComponentInstance uComponentInstance) {
		return getOrCreateChecked(uComponentInstance, null, null, null, (component ->canConvertComponentInstance(uComponentInstance)));
	}

	public boolean canConvertComponentInstance(UComponentInstance uComponentInstance) {
		return false;
	}

	
	protected EModelElement convertComponent(UComponent uComponent) {
		return getOrCreateChecked(uComponent, null, null, null, (component ->checkComponent(uComponent)));

	}
	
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
	
	@Override
	public EObject lookup(Object uElement) {
		return convertElement(uElement);
	}
	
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
		return convertElement(object);
	}
}
