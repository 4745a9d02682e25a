// Stand-in for the maker's UPrimitive: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UPrimitive extends UModelElementImp implements UClassifier {
    private static final long serialVersionUID = 1L;
}
