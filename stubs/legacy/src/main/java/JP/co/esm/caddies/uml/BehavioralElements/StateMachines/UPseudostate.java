// Stand-in for the maker's UPseudostate: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UPseudostateKind;

public class UPseudostate extends UStateVertex {
    private static final long serialVersionUID = 1L;
    private UPseudostateKind kind;
    public UPseudostateKind getKind() { return kind; }
    public void setKind(UPseudostateKind kind) { this.kind = kind; }
}
