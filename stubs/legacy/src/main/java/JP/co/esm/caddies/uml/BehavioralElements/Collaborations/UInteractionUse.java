// Stand-in for the maker's UInteractionUse: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import java.util.ArrayList;
import java.util.List;

public class UInteractionUse extends UInteractionFragment {
    private static final long serialVersionUID = 1L;
    private final List allActualGates = new ArrayList();
    private String argument;
    private UInteraction refersTo;
    public List getAllActualGates() { return allActualGates; }
    public String getArgument() { return argument; }
    public void setArgument(String argument) { this.argument = argument; }
    public UInteraction getRefersTo() { return refersTo; }
    public void setRefersTo(UInteraction refersTo) { this.refersTo = refersTo; }
}
