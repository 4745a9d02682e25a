// Stand-in for the maker's UParameterDirectionKind: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UParameterDirectionKind extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UParameterDirectionKind IN = new UParameterDirectionKind("in");
    public static final UParameterDirectionKind INOUT = new UParameterDirectionKind("inout");
    public static final UParameterDirectionKind OUT = new UParameterDirectionKind("out");
    public static final UParameterDirectionKind RETURN = new UParameterDirectionKind("return");

    private UParameterDirectionKind(String value) {
        super(value);
    }
}
