// Stand-in for the maker's MessagePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UMessage;

public class MessagePresentation extends PathPresentation implements IMessagePresentation {
    private static final long serialVersionUID = 1L;
    private String index;
    private UMessage message;
    private boolean parameterDirectionKindVisibility;
    private boolean parameterTypeVisibility;
    private boolean parameterVisibility;
    private boolean returnValueVariableVisibility;
    private boolean returnValueVisibility;
    private boolean lostMsgPresentation;
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public UMessage getMessage() { return message; }
    public void setMessage(UMessage message) { this.message = message; }
    public boolean getParameterDirectionKindVisibility() { return parameterDirectionKindVisibility; }
    public void setParameterDirectionKindVisibility(boolean parameterDirectionKindVisibility) { this.parameterDirectionKindVisibility = parameterDirectionKindVisibility; }
    public boolean getParameterTypeVisibility() { return parameterTypeVisibility; }
    public void setParameterTypeVisibility(boolean parameterTypeVisibility) { this.parameterTypeVisibility = parameterTypeVisibility; }
    public boolean getParameterVisibility() { return parameterVisibility; }
    public void setParameterVisibility(boolean parameterVisibility) { this.parameterVisibility = parameterVisibility; }
    public boolean getReturnValueVariableVisibility() { return returnValueVariableVisibility; }
    public void setReturnValueVariableVisibility(boolean returnValueVariableVisibility) { this.returnValueVariableVisibility = returnValueVariableVisibility; }
    public boolean getReturnValueVisibility() { return returnValueVisibility; }
    public void setReturnValueVisibility(boolean returnValueVisibility) { this.returnValueVisibility = returnValueVisibility; }
    public boolean isLostMsgPresentation() { return lostMsgPresentation; }
}
