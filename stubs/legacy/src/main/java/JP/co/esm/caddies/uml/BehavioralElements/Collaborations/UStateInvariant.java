// Stand-in for the maker's UStateInvariant: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

public class UStateInvariant extends UInteractionFragment {
    private static final long serialVersionUID = 1L;
}
