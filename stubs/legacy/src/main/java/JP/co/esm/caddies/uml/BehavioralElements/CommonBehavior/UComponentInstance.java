// Stand-in for the maker's UComponentInstance: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UObject;

public class UComponentInstance extends UObject {
    private static final long serialVersionUID = 1L;
}
