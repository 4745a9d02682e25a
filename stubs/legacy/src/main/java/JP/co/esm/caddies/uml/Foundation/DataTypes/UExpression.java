// Stand-in for the maker's UExpression: a legacy expression, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

public class UExpression implements Serializable {
    private static final long serialVersionUID = 1L;
    private UUninterpreted body;
    public UUninterpreted getBody() { return body; }
    public void setBody(UUninterpreted body) { this.body = body; }
}
