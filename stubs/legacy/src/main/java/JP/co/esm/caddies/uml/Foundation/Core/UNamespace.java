// Stand-in for the maker's UNamespace: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.List;

public interface UNamespace extends UModelElement {
    List getOwnedElementOwnerships();
    String getStereotype();
}
