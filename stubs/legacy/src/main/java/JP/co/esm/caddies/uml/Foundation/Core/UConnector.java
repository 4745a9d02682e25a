// Stand-in for the maker's UConnector: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationRole;

public class UConnector extends UAssociationRole {
    private static final long serialVersionUID = 1L;
    private UClassifier owner;
    public UClassifier getOwner() { return owner; }
    public void setOwner(UClassifier owner) { this.owner = owner; }
}
