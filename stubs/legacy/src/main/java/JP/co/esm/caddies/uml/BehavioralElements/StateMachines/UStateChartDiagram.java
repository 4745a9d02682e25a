// Stand-in for the maker's UStateChartDiagram: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;

public class UStateChartDiagram extends UDiagram {
    private static final long serialVersionUID = 1L;
    private UStateMachine stateMachine;
    public UStateMachine getStateMachine() { return stateMachine; }
    public void setStateMachine(UStateMachine stateMachine) { this.stateMachine = stateMachine; }
}
