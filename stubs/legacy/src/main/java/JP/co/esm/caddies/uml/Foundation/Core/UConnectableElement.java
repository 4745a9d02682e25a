// Stand-in for the maker's UConnectableElement: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.List;

public interface UConnectableElement extends UModelElement {
    List getConnectorEnds();
}
