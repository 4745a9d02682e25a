// Stand-in for the maker's UGeneralizableElement: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.List;

public interface UGeneralizableElement extends UModelElement {
    List getGeneralizations();
}
