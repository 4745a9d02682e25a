// Stand-in for the maker's UMultiplicity: a legacy multiplicity (its ranges), written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UMultiplicity implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List multiplicityRanges = new ArrayList();
    public List getMultiplicityRanges() { return multiplicityRanges; }
}
