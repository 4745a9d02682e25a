// Stand-in for the maker's UActivityGraph: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.UStateMachine;
import java.util.ArrayList;
import java.util.List;

public class UActivityGraph extends UStateMachine {
    private static final long serialVersionUID = 1L;
    private final List partitions = new ArrayList();
    private final List transitions = new ArrayList();
    public List getPartitions() { return partitions; }
    public List getTransitions() { return transitions; }
}
