// Stand-in for the maker's UScopeKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UScopeKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UScopeKind CLASSIFIER = new UScopeKind("classifier");
    public static final UScopeKind INSTANCE = new UScopeKind("instance");

    private UScopeKind(String value) {
        super(value);
    }
}
