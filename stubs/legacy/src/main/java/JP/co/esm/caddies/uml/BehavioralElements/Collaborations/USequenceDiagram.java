// Stand-in for the maker's USequenceDiagram: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

public class USequenceDiagram extends UInteractionDiagram {
    private static final long serialVersionUID = 1L;
    private boolean messageReturnValueVariableVisible;
    private boolean messageReturnValueVisible;
    public boolean isMessageReturnValueVariableVisible() { return messageReturnValueVariableVisible; }
    public void setMessageReturnValueVariableVisible(boolean messageReturnValueVariableVisible) { this.messageReturnValueVariableVisible = messageReturnValueVariableVisible; }
    public boolean isMessageReturnValueVisible() { return messageReturnValueVisible; }
    public void setMessageReturnValueVisible(boolean messageReturnValueVisible) { this.messageReturnValueVisible = messageReturnValueVisible; }
}
