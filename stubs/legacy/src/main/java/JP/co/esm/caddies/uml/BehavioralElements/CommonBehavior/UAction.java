// Stand-in for the maker's UAction: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import java.util.ArrayList;
import java.util.List;

public class UAction extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private int actionType;
    private final List actualArguments = new ArrayList();
    private UOperation operation;
    private boolean asynchronous;
    public int getActionType() { return actionType; }
    public List getActualArguments() { return actualArguments; }
    public UOperation getOperation() { return operation; }
    public void setOperation(UOperation operation) { this.operation = operation; }
    public boolean isAsynchronous() { return asynchronous; }
}
