// Stand-in for the maker's UName: the name of a legacy element (its body), written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;
import java.util.Objects;

public class UName implements Serializable {
    private static final long serialVersionUID = 1L;
    public String body;

    public UName() {
    }

    public UName(String body) {
        this.body = body;
    }

    public String getName() {
        return body;
    }

    /** The name's text, as messages show it. */
    @Override
    public String toString() {
        return Objects.toString(body, "");
    }
}
