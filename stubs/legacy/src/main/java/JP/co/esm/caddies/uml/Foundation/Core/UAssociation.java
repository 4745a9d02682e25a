// Stand-in for the maker's UAssociation: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UAssociation extends URelationship implements UGeneralizableElement {
    private static final long serialVersionUID = 1L;
    private final List connections = new ArrayList();
    private final List connectorInv = new ArrayList();
    public List getConnections() { return connections; }
    public List getConnectorInv() { return connectorInv; }
}
