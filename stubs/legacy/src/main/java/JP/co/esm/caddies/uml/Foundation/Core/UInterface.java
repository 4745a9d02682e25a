// Stand-in for the maker's UInterface: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UInterface extends UModelElementImp implements UClassifier {
    private static final long serialVersionUID = 1L;
}
