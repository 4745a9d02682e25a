// Stand-in for the maker's UBehavioralFeature: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UBehavioralFeature extends UFeature {
    private static final long serialVersionUID = 1L;
    private final List parameters = new ArrayList();
    public List getParameters() { return parameters; }
}
