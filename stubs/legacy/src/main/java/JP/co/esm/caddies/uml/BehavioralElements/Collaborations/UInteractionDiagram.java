// Stand-in for the maker's UInteractionDiagram: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;

public class UInteractionDiagram extends UDiagram {
    private static final long serialVersionUID = 1L;
    private String argument;
    private UCollaboration collaboration;
    private boolean flatMessageIndex;
    private boolean messageIndexVisible;
    private boolean messageParamDirectionKindVisible;
    private boolean messageParamTypeVisible;
    private boolean messageParamVisible;
    public String getArgument() { return argument; }
    public void setArgument(String argument) { this.argument = argument; }
    public UCollaboration getCollaboration() { return collaboration; }
    public void setCollaboration(UCollaboration collaboration) { this.collaboration = collaboration; }
    public boolean isFlatMessageIndex() { return flatMessageIndex; }
    public void setFlatMessageIndex(boolean flatMessageIndex) { this.flatMessageIndex = flatMessageIndex; }
    public boolean isMessageIndexVisible() { return messageIndexVisible; }
    public void setMessageIndexVisible(boolean messageIndexVisible) { this.messageIndexVisible = messageIndexVisible; }
    public boolean isMessageParamDirectionKindVisible() { return messageParamDirectionKindVisible; }
    public void setMessageParamDirectionKindVisible(boolean messageParamDirectionKindVisible) { this.messageParamDirectionKindVisible = messageParamDirectionKindVisible; }
    public boolean isMessageParamTypeVisible() { return messageParamTypeVisible; }
    public void setMessageParamTypeVisible(boolean messageParamTypeVisible) { this.messageParamTypeVisible = messageParamTypeVisible; }
    public boolean isMessageParamVisible() { return messageParamVisible; }
    public void setMessageParamVisible(boolean messageParamVisible) { this.messageParamVisible = messageParamVisible; }
}
