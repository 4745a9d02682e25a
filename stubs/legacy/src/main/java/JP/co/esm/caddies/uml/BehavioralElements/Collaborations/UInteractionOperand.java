// Stand-in for the maker's UInteractionOperand: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import java.util.ArrayList;
import java.util.List;

public class UInteractionOperand extends UInteractionFragment {
    private static final long serialVersionUID = 1L;
    private UCombinedFragment enclosingFragment;
    private final List fragments = new ArrayList();
    private UInteractionConstraint guard;
    public UCombinedFragment getEnclosingFragment() { return enclosingFragment; }
    public void setEnclosingFragment(UCombinedFragment enclosingFragment) { this.enclosingFragment = enclosingFragment; }
    public List getFragments() { return fragments; }
    public UInteractionConstraint getGuard() { return guard; }
    public void setGuard(UInteractionConstraint guard) { this.guard = guard; }
}
