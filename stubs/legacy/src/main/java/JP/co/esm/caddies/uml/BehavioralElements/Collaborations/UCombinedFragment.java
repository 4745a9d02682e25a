// Stand-in for the maker's UCombinedFragment: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import java.util.ArrayList;
import java.util.List;

public class UCombinedFragment extends UInteractionFragment {
    private static final long serialVersionUID = 1L;
    private final List operands = new ArrayList();
    private UInteractionOperator operator;
    public List getOperands() { return operands; }
    public UInteractionOperator getOperator() { return operator; }
    public void setOperator(UInteractionOperator operator) { this.operator = operator; }
}
