// Stand-in for the maker's MessageCLPresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.Foundation.Core.IUPresentation;
import java.util.ArrayList;
import java.util.List;

public class MessageCLPresentation extends LabelPresentation implements IMessageCLPresentation {
    private static final long serialVersionUID = 1L;
    private int direction;
    private IUPresentation linkPresentation;
    private ILabelPresentation namePresentation;
    private boolean parameterDirectionKindVisibility;
    private boolean parameterTypeVisibility;
    private boolean parameterVisibility;
    private double pointRatio;
    private boolean returnValueVariableVisibility;
    private boolean returnValueVisibility;
    private final List stereotypePresentations = new ArrayList();
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public IUPresentation getLinkPresentation() { return linkPresentation; }
    public void setLinkPresentation(IUPresentation linkPresentation) { this.linkPresentation = linkPresentation; }
    public ILabelPresentation getNamePresentation() { return namePresentation; }
    public void setNamePresentation(ILabelPresentation namePresentation) { this.namePresentation = namePresentation; }
    public boolean getParameterDirectionKindVisibility() { return parameterDirectionKindVisibility; }
    public void setParameterDirectionKindVisibility(boolean parameterDirectionKindVisibility) { this.parameterDirectionKindVisibility = parameterDirectionKindVisibility; }
    public boolean getParameterTypeVisibility() { return parameterTypeVisibility; }
    public void setParameterTypeVisibility(boolean parameterTypeVisibility) { this.parameterTypeVisibility = parameterTypeVisibility; }
    public boolean getParameterVisibility() { return parameterVisibility; }
    public void setParameterVisibility(boolean parameterVisibility) { this.parameterVisibility = parameterVisibility; }
    public double getPointRatio() { return pointRatio; }
    public void setPointRatio(double pointRatio) { this.pointRatio = pointRatio; }
    public boolean getReturnValueVariableVisibility() { return returnValueVariableVisibility; }
    public void setReturnValueVariableVisibility(boolean returnValueVariableVisibility) { this.returnValueVariableVisibility = returnValueVariableVisibility; }
    public boolean getReturnValueVisibility() { return returnValueVisibility; }
    public void setReturnValueVisibility(boolean returnValueVisibility) { this.returnValueVisibility = returnValueVisibility; }
    public List getStereotypePresentations() { return stereotypePresentations; }
}
