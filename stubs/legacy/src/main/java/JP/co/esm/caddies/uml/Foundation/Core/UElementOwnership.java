// Stand-in for the maker's UElementOwnership: the link between a legacy namespace and an element it owns, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.esm.caddies.uml.util.IExObservable;

public class UElementOwnership implements IExObservable {
    private static final long serialVersionUID = 1L;
    private UNamespace namespace;
    private UModelElement ownedElement;
    private UVisibilityKind visibility;
    public UNamespace getNamespace() { return namespace; }
    public void setNamespace(UNamespace namespace) { this.namespace = namespace; }
    public UModelElement getOwnedElement() { return ownedElement; }
    public void setOwnedElement(UModelElement ownedElement) { this.ownedElement = ownedElement; }
    public UVisibilityKind getVisibility() { return visibility; }
    public void setVisibility(UVisibilityKind visibility) { this.visibility = visibility; }
}
