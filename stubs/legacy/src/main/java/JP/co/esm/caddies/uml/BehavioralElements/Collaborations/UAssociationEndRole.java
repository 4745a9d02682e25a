// Stand-in for the maker's UAssociationEndRole: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UAssociationEnd;

public class UAssociationEndRole extends UAssociationEnd {
    private static final long serialVersionUID = 1L;
}
