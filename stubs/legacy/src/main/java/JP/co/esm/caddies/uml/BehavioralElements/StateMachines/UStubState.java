// Stand-in for the maker's UStubState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

public class UStubState extends UStateVertex {
    private static final long serialVersionUID = 1L;
}
