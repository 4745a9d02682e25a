// Stand-in for the maker's USimpleState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

public class USimpleState extends UState {
    private static final long serialVersionUID = 1L;
}
