// Stand-in for the maker's UTransition: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UTransition extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UAction effect;
    private UGuard guard;
    private UStateVertex source;
    private UStateVertex target;
    private UStateMachine transitionsInv;
    private UEvent trigger;
    public UAction getEffect() { return effect; }
    public void setEffect(UAction effect) { this.effect = effect; }
    public UGuard getGuard() { return guard; }
    public void setGuard(UGuard guard) { this.guard = guard; }
    public UStateVertex getSource() { return source; }
    public void setSource(UStateVertex source) { this.source = source; }
    public UStateVertex getTarget() { return target; }
    public void setTarget(UStateVertex target) { this.target = target; }
    public UStateMachine getTransitionsInv() { return transitionsInv; }
    public void setTransitionsInv(UStateMachine transitionsInv) { this.transitionsInv = transitionsInv; }
    public UEvent getTrigger() { return trigger; }
    public void setTrigger(UEvent trigger) { this.trigger = trigger; }
}
