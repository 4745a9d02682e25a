// Stand-in for the maker's UInteraction: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UInteraction extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List allFormalGates = new ArrayList();
    private String argument;
    private UCollaboration context;
    private final List fragments = new ArrayList();
    private final List messages = new ArrayList();
    public List getAllFormalGates() { return allFormalGates; }
    public String getArgument() { return argument; }
    public void setArgument(String argument) { this.argument = argument; }
    public UCollaboration getContext() { return context; }
    public void setContext(UCollaboration context) { this.context = context; }
    public List getFragments() { return fragments; }
    public List getMessages() { return messages; }
}
