// Stand-in for the maker's USubsystem: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.ModelManagement;

import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;

public class USubsystem extends UPackage implements UClassifier {
    private static final long serialVersionUID = 1L;
}
