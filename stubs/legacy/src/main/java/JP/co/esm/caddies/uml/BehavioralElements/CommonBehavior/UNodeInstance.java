// Stand-in for the maker's UNodeInstance: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UObject;

public class UNodeInstance extends UObject {
    private static final long serialVersionUID = 1L;
}
