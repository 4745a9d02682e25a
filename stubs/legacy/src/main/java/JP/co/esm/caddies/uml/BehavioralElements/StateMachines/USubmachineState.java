// Stand-in for the maker's USubmachineState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

public class USubmachineState extends UCompositeState {
    private static final long serialVersionUID = 1L;
    private UStateMachine submachine;
    public UStateMachine getSubmachine() { return submachine; }
}
