// Stand-in for the maker's UConnectorEnd: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.BehavioralElements.Collaborations.UAssociationEndRole;

public class UConnectorEnd extends UAssociationEndRole {
    private static final long serialVersionUID = 1L;
    private UProperty partWithPort;
    private UConnectableElement role;
    public UProperty getPartWithPort() { return partWithPort; }
    public void setPartWithPort(UProperty partWithPort) { this.partWithPort = partWithPort; }
    public UConnectableElement getRole() { return role; }
    public void setRole(UConnectableElement role) { this.role = role; }
}
