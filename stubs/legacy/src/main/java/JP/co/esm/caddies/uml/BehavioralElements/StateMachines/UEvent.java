// Stand-in for the maker's UEvent: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UEvent extends UModelElementImp {
    private static final long serialVersionUID = 1L;
}
