// Stand-in for the maker's UCallConcurrencyKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UCallConcurrencyKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UCallConcurrencyKind CONCURRENT = new UCallConcurrencyKind("concurrent");
    public static final UCallConcurrencyKind GUARDED = new UCallConcurrencyKind("guarded");
    public static final UCallConcurrencyKind SEQUENTIAL = new UCallConcurrencyKind("sequential");

    private UCallConcurrencyKind(String value) {
        super(value);
    }
}
