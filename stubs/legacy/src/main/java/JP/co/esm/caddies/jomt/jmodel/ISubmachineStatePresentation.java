// Stand-in for the maker's ISubmachineStatePresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USubmachineState;

public interface ISubmachineStatePresentation extends ICompositeStatePresentation {
    USubmachineState getSubmachineState();
}
