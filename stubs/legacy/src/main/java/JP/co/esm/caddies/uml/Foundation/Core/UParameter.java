// Stand-in for the maker's UParameter: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;

public class UParameter extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UParameterDirectionKind kind;
    private UClassifier type;
    private String typeModifier;
    public UParameterDirectionKind getKind() { return kind; }
    public void setKind(UParameterDirectionKind kind) { this.kind = kind; }
    public UClassifier getType() { return type; }
    public void setType(UClassifier type) { this.type = type; }
    public String getTypeModifier() { return typeModifier; }
}
