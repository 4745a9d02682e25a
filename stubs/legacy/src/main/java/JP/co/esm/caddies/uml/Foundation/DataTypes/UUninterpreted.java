// Stand-in for the maker's UUninterpreted: an uninterpreted text body, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;
import java.util.Objects;

public class UUninterpreted implements Serializable {
    private static final long serialVersionUID = 1L;
    private String body;

    public UUninterpreted() {
    }

    public UUninterpreted(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** The body's text, as messages show it. */
    @Override
    public String toString() {
        return Objects.toString(body, "");
    }
}
