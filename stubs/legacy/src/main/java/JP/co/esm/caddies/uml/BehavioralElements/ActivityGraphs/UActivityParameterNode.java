// Stand-in for the maker's UActivityParameterNode: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

public class UActivityParameterNode extends UObjectFlowState {
    private static final long serialVersionUID = 1L;
}
