// Stand-in for the maker's UClassifierRole: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UClassifierRole extends UModelElementImp implements UClassifier, UMessageEnd {
    private static final long serialVersionUID = 1L;
    private UClassifier base;
    private final List receiverInvs = new ArrayList();
    private final List senderInvs = new ArrayList();
    public UClassifier getBase() { return base; }
    public void setBase(UClassifier base) { this.base = base; }
    public List getReceiverInvs() { return receiverInvs; }
    public List getSenderInvs() { return senderInvs; }
}
