// Stand-in for the maker's UArgument: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;

public class UArgument extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UExpression value;
    public UExpression getValue() { return value; }
    public void setValue(UExpression value) { this.value = value; }
}
