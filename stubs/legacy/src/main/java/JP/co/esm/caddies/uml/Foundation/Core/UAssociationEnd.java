// Stand-in for the maker's UAssociationEnd: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UScopeKind;
import java.util.ArrayList;
import java.util.List;

public class UAssociationEnd extends UProperty {
    private static final long serialVersionUID = 1L;
    private String navigableType;
    private UAssociationEnd oppositeAssociationEnd;
    private final List qualifiers = new ArrayList();
    private UScopeKind targetScope;
    public String getNavigableType() { return navigableType; }
    public void setNavigableType(String navigableType) { this.navigableType = navigableType; }
    public UAssociationEnd getOppositeAssociationEnd() { return oppositeAssociationEnd; }
    public void setOppositeAssociationEnd(UAssociationEnd oppositeAssociationEnd) { this.oppositeAssociationEnd = oppositeAssociationEnd; }
    public List getQualifiers() { return qualifiers; }
    public UScopeKind getTargetScope() { return targetScope; }
}
