// Stand-in for the maker's UPartition: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UPartition extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List contents = new ArrayList();
    private final List subGroup = new ArrayList();
    private UPartition superPartition;
    public List getContents() { return contents; }
    public List getSubGroup() { return subGroup; }
    public UPartition getSuperPartition() { return superPartition; }
}
