// Stand-in for the maker's UStructuralFeature: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicity;

public class UStructuralFeature extends UFeature implements UConnectableElement {
    private static final long serialVersionUID = 1L;
    private UChangeableKind changeable;
    private UMultiplicity multiplicity;
    private UClassifier type;
    public UChangeableKind getChangeable() { return changeable; }
    public UMultiplicity getMultiplicity() { return multiplicity; }
    public void setMultiplicity(UMultiplicity multiplicity) { this.multiplicity = multiplicity; }
    public UClassifier getType() { return type; }
    public void setType(UClassifier type) { this.type = type; }
}
