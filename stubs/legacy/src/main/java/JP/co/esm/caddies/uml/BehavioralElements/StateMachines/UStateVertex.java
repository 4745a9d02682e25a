// Stand-in for the maker's UStateVertex: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UStateVertex extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UCompositeState container;
    private final List incomings = new ArrayList();
    private final List outgoings = new ArrayList();
    public UCompositeState getContainer() { return container; }
    public void setContainer(UCompositeState container) { this.container = container; }
    public List getIncomings() { return incomings; }
    public List getOutgoings() { return outgoings; }
}
