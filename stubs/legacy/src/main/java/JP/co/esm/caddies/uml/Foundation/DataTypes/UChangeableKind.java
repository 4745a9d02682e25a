// Stand-in for the maker's UChangeableKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UChangeableKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UChangeableKind FROZEN = new UChangeableKind("frozen");
    public static final UChangeableKind NONE = new UChangeableKind("none");

    private UChangeableKind(String value) {
        super(value);
    }
}
