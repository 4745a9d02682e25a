// Stand-in for the maker's UTimeConstraint: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UConstraint;

public class UTimeConstraint extends UConstraint {
    private static final long serialVersionUID = 1L;
}
