// Stand-in for the maker's UCompositeState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import java.util.ArrayList;
import java.util.List;

public class UCompositeState extends UState {
    private static final long serialVersionUID = 1L;
    private final List subvertexes = new ArrayList();
    private boolean orthogonal;
    public List getSubvertexes() { return subvertexes; }
    public boolean isOrthogonal() { return orthogonal; }
}
