// Stand-in for the maker's UPseudostateKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

/**
 * Nine fixed pseudostate kind constants, built through the private constructor and compared by
 * class and value text.
 */
public class UPseudostateKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UPseudostateKind CHOICE = new UPseudostateKind("choice");
    public static final UPseudostateKind DEEP_HISTORY = new UPseudostateKind("deep_history");
    public static final UPseudostateKind ENTRY_POINT = new UPseudostateKind("entry_point");
    public static final UPseudostateKind EXIT_POINT = new UPseudostateKind("exit_point");
    public static final UPseudostateKind FORK = new UPseudostateKind("fork");
    public static final UPseudostateKind INITIAL = new UPseudostateKind("initial");
    public static final UPseudostateKind JOIN = new UPseudostateKind("join");
    public static final UPseudostateKind JUNCTION = new UPseudostateKind("junction");
    public static final UPseudostateKind SHALLOW_HISTORY = new UPseudostateKind("shallow_history");

    private UPseudostateKind(String value) {
        super(value);
    }
}
