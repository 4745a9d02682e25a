// Stand-in for the maker's UStateMachine: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UStateMachine extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UModelElement context;
    private UDiagram diagram;
    private final List submahinceInvs = new ArrayList();
    private UState top;
    public UModelElement getContext() { return context; }
    public void setContext(UModelElement context) { this.context = context; }
    public UDiagram getDiagram() { return diagram; }
    public void setDiagram(UDiagram diagram) { this.diagram = diagram; }
    public List getSubmahinceInvs() { return submahinceInvs; }
    public UState getTop() { return top; }
    public void setTop(UState top) { this.top = top; }
}
