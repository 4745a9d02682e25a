// Stand-in for the maker's UFeature: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UVisibilityKind;

public class UFeature extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UClassifier owner;
    private UScopeKind ownerScope;
    private String typeModifier;
    private UVisibilityKind visibility;
    public UClassifier getOwner() { return owner; }
    public void setOwner(UClassifier owner) { this.owner = owner; }
    public UScopeKind getOwnerScope() { return ownerScope; }
    public String getTypeModifier() { return typeModifier; }
    public UVisibilityKind getVisibility() { return visibility; }
    public void setVisibility(UVisibilityKind visibility) { this.visibility = visibility; }
}
