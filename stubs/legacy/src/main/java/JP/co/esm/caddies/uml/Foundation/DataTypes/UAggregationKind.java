// Stand-in for the maker's UAggregationKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UAggregationKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UAggregationKind AGGREGATE = new UAggregationKind("aggregate");
    public static final UAggregationKind COMPOSITE = new UAggregationKind("composite");
    public static final UAggregationKind NONE = new UAggregationKind("none");

    private UAggregationKind(String value) {
        super(value);
    }
}
