// Stand-in for the maker's UAttribute: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UAttribute extends UProperty {
    private static final long serialVersionUID = 1L;
    private UAssociationEnd associationEnd;
    public UAssociationEnd getAssociationEnd() { return associationEnd; }
}
