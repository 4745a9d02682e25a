// Stand-in for the maker's UExtensionPoint: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.UseCases;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;

public class UExtensionPoint extends UModelElementImp {
    private static final long serialVersionUID = 1L;
}
