// Stand-in for the maker's UGuard: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.StateMachines;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UGuard extends UModelElementImp {
    private static final long serialVersionUID = 1L;
}
