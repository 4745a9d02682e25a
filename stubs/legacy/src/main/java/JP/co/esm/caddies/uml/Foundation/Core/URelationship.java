// Stand-in for the maker's URelationship: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class URelationship extends UModelElementImp {
    private static final long serialVersionUID = 1L;
}
