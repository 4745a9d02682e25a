// Stand-in for the maker's UActionState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.BehavioralElements.StateMachines.USimpleState;

public class UActionState extends USimpleState {
    private static final long serialVersionUID = 1L;
    private String stereotypeString;
    public String getStereotypeString() { return stereotypeString; }
}
