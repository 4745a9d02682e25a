// Stand-in for the maker's UGeneralization: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

public class UGeneralization extends URelationship {
    private static final long serialVersionUID = 1L;
    private UGeneralizableElement subtype;
    private UGeneralizableElement supertype;
    public UGeneralizableElement getSubtype() { return subtype; }
    public void setSubtype(UGeneralizableElement subtype) { this.subtype = subtype; }
    public UGeneralizableElement getSupertype() { return supertype; }
    public void setSupertype(UGeneralizableElement supertype) { this.supertype = supertype; }
}
