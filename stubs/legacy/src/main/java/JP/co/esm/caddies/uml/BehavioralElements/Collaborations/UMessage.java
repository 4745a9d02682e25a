// Stand-in for the maker's UMessage: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UGuard;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UMessage extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UAction action;
    private UMessage activator;
    private UAssociationRole communicationConnection;
    private UGuard guard;
    private String index;
    private UInteraction interaction;
    private UInteractionOperand operand;
    private UMessageEnd receiver;
    private String returnValue;
    private String returnValueVariable;
    private UMessageEnd sender;
    private boolean createMsg;
    private boolean destroyMsg;
    private boolean returnMsg;
    public UAction getAction() { return action; }
    public void setAction(UAction action) { this.action = action; }
    public UMessage getActivator() { return activator; }
    public UAssociationRole getCommunicationConnection() { return communicationConnection; }
    public void setCommunicationConnection(UAssociationRole communicationConnection) { this.communicationConnection = communicationConnection; }
    public UGuard getGuard() { return guard; }
    public void setGuard(UGuard guard) { this.guard = guard; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public UInteraction getInteraction() { return interaction; }
    public void setInteraction(UInteraction interaction) { this.interaction = interaction; }
    public UInteractionOperand getOperand() { return operand; }
    public void setOperand(UInteractionOperand operand) { this.operand = operand; }
    public UMessageEnd getReceiver() { return receiver; }
    public void setReceiver(UMessageEnd receiver) { this.receiver = receiver; }
    public String getReturnValue() { return returnValue; }
    public String getReturnValueVariable() { return returnValueVariable; }
    public UMessageEnd getSender() { return sender; }
    public void setSender(UMessageEnd sender) { this.sender = sender; }
    public boolean isCreateMsg() { return createMsg; }
    public boolean isDestroyMsg() { return destroyMsg; }
    public boolean isReturnMsg() { return returnMsg; }
    public void setReturnMsg(boolean returnMsg) { this.returnMsg = returnMsg; }
}
