// Stand-in for the maker's UVisibilityKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UVisibilityKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UVisibilityKind PACKAGE = new UVisibilityKind("package");
    public static final UVisibilityKind PRIVATE = new UVisibilityKind("private");
    public static final UVisibilityKind PROTECTED = new UVisibilityKind("protected");
    public static final UVisibilityKind PUBLIC = new UVisibilityKind("public");

    private UVisibilityKind(String value) {
        super(value);
    }
}
