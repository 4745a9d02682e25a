// Stand-in for the maker's UStereotype: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.ExtensionMechanisms;

import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UStereotype extends UModelElementImp implements UGeneralizableElement {
    private static final long serialVersionUID = 1L;
    private final List extendedElements = new ArrayList();
    public List getExtendedElements() { return extendedElements; }
}
