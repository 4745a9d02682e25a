package app.importer;

import JP.co.esm.caddies.jomt.jmodel.IJomtPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPartPresentation;
import JP.co.esm.caddies.jomt.jmodel.IPortPresentation;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UClassifierRole;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCollaboration;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UCombinedFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UDurationConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UGate;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionFragment;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperand;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionOperator;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UInteractionUse;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UStateInvariant;
import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UTimeConstraint;
import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UArgument;
import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UComponent;
import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UPort;
import JP.co.esm.caddies.uml.Foundation.Core.UProperty;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UName;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.text.MessageFormat;
import java.util.List;

import net.astah.jmodel.PartPresentation;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.DestructionOccurrenceSpecification;
import org.eclipse.uml2.uml.DurationConstraint;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionConstraint;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageEnd;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StateInvariant;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.TimeConstraint;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

// Converts Astah message, gate, fragment, operand, constraint and port elements
// into their UML2 (EMF) counterparts.
@Deprecated
public class ElementConverter extends AbstractConverter {

    protected EModelElement createMessage(UMessage astahElem) {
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

    public void fillMessage(Message result, UMessage astahElem) {
        copyNamedElement(result, astahElem);
        result.setName(Strings.nullToEmpty(result.getName()));

        result.setMessageSort(toMessageSort(astahElem));

        if (astahElem.getSender() instanceof UGate) {
            MessageLinker.setSendEvent(result, (MessageEnd) resolve(astahElem.getSender()));
        } else if (astahElem.getSender() instanceof UClassifierRole) {
            if (!astahElem.isReturnMsg()) {
                MessageLinker.setSendEvent(result,
                    ExecutionSpecUtil.newOccurrence((Lifeline) resolve(astahElem.getSender())));
            }
        }

        if (!astahElem.isReturnMsg() && astahElem.getReceiver() instanceof UGate) {
            MessageLinker.setReceiveEvent(result, (MessageEnd) resolve(astahElem.getReceiver()));
        }

        result.setSignature((NamedElement) resolve(astahElem.getAction().getOperation()));
        convertAll(astahElem.getAction().getActualArguments())
            .forEach(element -> result.getArguments().add((ValueSpecification) element));

        MessageLinker.setActivator(result, (Message) resolve(astahElem.getActivator()));
        if (astahElem.getGuard() != null
            || !Strings.isNullOrEmpty(astahElem.getReturnValueVariable())
            || !Strings.isNullOrEmpty(astahElem.getReturnValue())) {
            String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_message_warning, astahElem.getName());
            UName name = astahElem.getName();
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
            diagnostics.add(diagnostic);
         }

        if (astahElem.getCommunicationConnection() != null && astahElem.getReceiver() instanceof UClassifierRole) {
            MessageLinker.setReceiveEvent(result, ExecutionSpecUtil.newOccurrence((Lifeline) resolve(astahElem.getReceiver())));
        }

        for(UConstraint constraint : (List<UConstraint>) (List) astahElem.getConstraints()) {
            UCollaboration collaboration = (UCollaboration) constraint.getNamespaceOwnership().getNamespace();
            Interaction interaction = (Interaction) resolve(collaboration.getInteractions().get(0));
            Constraint condition = (Constraint) resolve(constraint);
            condition.getConstrainedElements().add(result);
            condition.setContext(interaction);
        }
    }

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

    public boolean fillExpression(OpaqueExpression result, UArgument astahElem) {
        fillOpaqueBody(result, astahElem.getValue());
        return result.getBodies().add(astahElem.getValue().getBody().getBody());
    }

    protected EModelElement createGate(UGate astahElem) {
        return getOrCreate(
            astahElem,
            UMLPackage.Literals.GATE,
            Gate.class,
            head -> fillGate(head, astahElem));
    }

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

    public void fillStateInvariant(StateInvariant result, UStateInvariant astahElem) {
        fillInteractionFragment(result, astahElem);
        result.setInvariant(ConstraintLinker.createConstraint(result, astahElem.getNameString()));
    }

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

    public Boolean fillCombinedFragment(CombinedFragment result, UCombinedFragment astahElem) {
        fillInteractionFragment(result, astahElem);

        result.setInteractionOperator(toOperatorKind(astahElem.getOperator()));

        boolean added = false;
        if (Objects.equal(result.getInteractionOperator(), InteractionOperatorKind.ASSERT_LITERAL)
                && astahElem.getOperands().size() > 1) {
            String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_combinedfragment_assert_multiple_operands_warning, result.getName());
            BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { result.getName() });
            diagnostics.add(diagnostic);
            EModelElement eElem = (EModelElement) resolve(astahElem.getOperands().get(0));
            added = result.getOperands().add((InteractionOperand) eElem);
        } else {
            convertAll(astahElem.getOperands())
                .forEach(element -> result.getOperands().add((InteractionOperand) element));
        }
        return added;
    }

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
            $ -> isPortConvertible(astahElem));
    }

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

            EModelElement emfContext = (EModelElement) resolve(part);
            if (emfContext == null) {

                Object presentationContext = ((IJomtPresentation) part).getContainer().getModel();
                boolean converted = !(presentationContext instanceof UComponent);
                if (converted) {
                    String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_port_on_part_warning,
                    part.getModel().getName().body, astahPort.getName());
                    UName name = astahPort.getName();
                    BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
                    diagnostics.add(diagnostic);
                }

                return false;
            }

            boolean isOkuParent = emfContext instanceof PartPresentation;
            if (isOkuParent) {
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

            boolean parentRealized = !(resolve(astahOwner) instanceof StructuredClassifier);
            boolean converted2 = parentRealized;
            if (converted2) {
                String message = MessageFormat.format(AstahToEmfMessages.AstahToEMFConverter_cannot_convert_not_structuredclassifier_part_contained_port_warning,
                    astahPort.getName());
                UName name = astahPort.getName();
                BasicDiagnostic diagnostic = new BasicDiagnostic(Diagnostic.WARNING, "<N/A>", 12345, message, new Object[] { name });
                diagnostics.add(diagnostic);
                return false;
            }
            if (astahPort.getPresentations().size() > 0) {
                Object portPresentation = ((IPortPresentation) astahPort.getPresentations().get(0)).getServers().get(0);
                EModelElement emfParent = (EModelElement) resolve(portPresentation);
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

    public void fillPort(Port result, UPort astahElem) {
        fillPortCommon(result, astahElem);
        result.setIsService(astahElem.isService());
        result.setIsBehavior(astahElem.isBehavior());
        result.setAggregation(toAggregationKind(astahElem.getAggregation()));
        if (astahElem.getAggregation() == null) {
            result.setAggregation(AggregationKind.COMPOSITE_LITERAL);
        }
    }

    public UClassifier findPartType(UPort port) {
        // figure out parent with getServers() api
        Object portPresentation = ((IPortPresentation) port.getPresentations().get(0)).getServers().get(0);
        if (portPresentation instanceof IPartPresentation) {
            UModelElement part = ((IPartPresentation) portPresentation).getModel();
            return ((UProperty) part).getType();
        }
        return null;
    }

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
