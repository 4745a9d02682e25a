// Stand-in for the maker's UProperty: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.esm.caddies.uml.Foundation.DataTypes.UExpression;

public class UProperty extends UStructuralFeature {
    private static final long serialVersionUID = 1L;
    private UAggregationKind aggregation;
    private UAssociation association;
    private UExpression initialValue;
    public UAggregationKind getAggregation() { return aggregation; }
    public void setAggregation(UAggregationKind aggregation) { this.aggregation = aggregation; }
    public UAssociation getAssociation() { return association; }
    public void setAssociation(UAssociation association) { this.association = association; }
    public UExpression getInitialValue() { return initialValue; }
    public void setInitialValue(UExpression initialValue) { this.initialValue = initialValue; }
}
