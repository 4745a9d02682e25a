// Stand-in for the maker's UAssociationClass: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UAssociationClass extends UAssociation implements UClassifier {
    private static final long serialVersionUID = 1L;
}
