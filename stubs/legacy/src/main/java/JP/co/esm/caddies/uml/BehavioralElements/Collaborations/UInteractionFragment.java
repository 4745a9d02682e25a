// Stand-in for the maker's UInteractionFragment: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UInteractionFragment extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List covereds = new ArrayList();
    private UInteraction enclosingInteraction;
    private UInteractionOperand enclosingOperand;
    public List getCovereds() { return covereds; }
    public UInteraction getEnclosingInteraction() { return enclosingInteraction; }
    public void setEnclosingInteraction(UInteraction enclosingInteraction) { this.enclosingInteraction = enclosingInteraction; }
    public UInteractionOperand getEnclosingOperand() { return enclosingOperand; }
    public void setEnclosingOperand(UInteractionOperand enclosingOperand) { this.enclosingOperand = enclosingOperand; }
}
