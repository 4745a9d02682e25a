// Stand-in for the maker's UElement: a legacy model type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.util.IExObservable;

public interface UElement extends IExObservable {
    String getId();
}
