// Stand-in for the maker's ULink: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class ULink extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List connections = new ArrayList();
    public List getConnections() { return connections; }
}
