// Stand-in for the maker's kind types (UVisibilityKind, ...): the shared base of kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

public abstract class UKind implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String value;

    protected UKind(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && value.equals(((UKind) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
