// Stand-in for the maker's UState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior.UAction;
import java.util.ArrayList;
import java.util.List;

public class UState extends UStateVertex {
    private static final long serialVersionUID = 1L;
    private UAction doActivity;
    private UAction entry;
    private UAction exit;
    private final List internalTransition = new ArrayList();
    public UAction getDoActivity() { return doActivity; }
    public void setDoActivity(UAction doActivity) { this.doActivity = doActivity; }
    public UAction getEntry() { return entry; }
    public void setEntry(UAction entry) { this.entry = entry; }
    public UAction getExit() { return exit; }
    public void setExit(UAction exit) { this.exit = exit; }
    public List getInternalTransition() { return internalTransition; }
}
