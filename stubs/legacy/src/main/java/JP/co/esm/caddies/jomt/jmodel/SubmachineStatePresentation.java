// Stand-in for the maker's SubmachineStatePresentation: a legacy diagram presentation, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USubmachineState;

public class SubmachineStatePresentation extends CompositeStatePresentation implements ISubmachineStatePresentation {
    private static final long serialVersionUID = 1L;
    public USubmachineState getSubmachineState() { return (USubmachineState) getModel(); }
}
