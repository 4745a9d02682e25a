// Stand-in for the maker's UPackage: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.ModelManagement;

import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;

public class UPackage extends UModelElementImp implements UNamespace, UGeneralizableElement {
    private static final long serialVersionUID = 1L;
}
