// Stand-in for the maker's UConstraint: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UBooleanExpression;
import java.util.ArrayList;
import java.util.List;

public class UConstraint extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UBooleanExpression body;
    private final List constrainedElements = new ArrayList();
    public UBooleanExpression getBody() { return body; }
    public void setBody(UBooleanExpression body) { this.body = body; }
    public List getConstrainedElements() { return constrainedElements; }
}
