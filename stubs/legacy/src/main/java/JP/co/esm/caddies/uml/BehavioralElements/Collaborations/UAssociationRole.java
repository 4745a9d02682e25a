// Stand-in for the maker's UAssociationRole: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UAssociation;
import java.util.ArrayList;
import java.util.List;

public class UAssociationRole extends UAssociation {
    private static final long serialVersionUID = 1L;
    private UAssociation base;
    private final List messages = new ArrayList();
    public UAssociation getBase() { return base; }
    public void setBase(UAssociation base) { this.base = base; }
    public List getMessages() { return messages; }
}
