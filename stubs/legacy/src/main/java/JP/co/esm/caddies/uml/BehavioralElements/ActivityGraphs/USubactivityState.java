// Stand-in for the maker's USubactivityState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USubmachineState;

public class USubactivityState extends USubmachineState {
    private static final long serialVersionUID = 1L;
}
