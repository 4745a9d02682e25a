// Stand-in for the maker's UObjectFlowState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USimpleState;
import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;

public class UObjectFlowState extends USimpleState {
    private static final long serialVersionUID = 1L;
    private UClassifier type;
    public UClassifier getType() { return type; }
    public void setType(UClassifier type) { this.type = type; }
}
