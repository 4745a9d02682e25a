// Stand-in for the maker's UNode: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UNode extends UModelElementImp implements UClassifier {
    private static final long serialVersionUID = 1L;
}
