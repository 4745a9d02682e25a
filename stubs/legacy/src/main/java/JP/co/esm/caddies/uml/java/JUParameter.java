// Stand-in for the maker's JUParameter: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.java;

import JP.co.esm.caddies.uml.Foundation.Core.UParameter;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UMultiplicity;

public class JUParameter extends UParameter {
    private static final long serialVersionUID = 1L;
    private UMultiplicity multiplicity;
    public UMultiplicity getMultiplicity() { return multiplicity; }
    public void setMultiplicity(UMultiplicity multiplicity) { this.multiplicity = multiplicity; }
}
