// Stand-in for the maker's UBooleanExpression: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.DataTypes;

public class UBooleanExpression extends UExpression {
    private static final long serialVersionUID = 1L;
}
