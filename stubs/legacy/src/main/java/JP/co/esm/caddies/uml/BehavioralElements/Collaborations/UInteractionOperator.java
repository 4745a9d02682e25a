// Stand-in for the maker's UInteractionOperator: kind constants that compare by value, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UKind;

public class UInteractionOperator extends UKind {
    private static final long serialVersionUID = 1L;
    public static final UInteractionOperator ASSERT = new UInteractionOperator("assert");
    public static final UInteractionOperator BREAK = new UInteractionOperator("break");
    public static final UInteractionOperator CONSIDER = new UInteractionOperator("consider");
    public static final UInteractionOperator CRITICAL = new UInteractionOperator("critical");
    public static final UInteractionOperator IGNORE = new UInteractionOperator("ignore");
    public static final UInteractionOperator LOOP = new UInteractionOperator("loop");
    public static final UInteractionOperator NEG = new UInteractionOperator("neg");
    public static final UInteractionOperator OPT = new UInteractionOperator("opt");
    public static final UInteractionOperator PAR = new UInteractionOperator("par");
    public static final UInteractionOperator SEQ = new UInteractionOperator("seq");
    public static final UInteractionOperator STRICT = new UInteractionOperator("strict");

    private UInteractionOperator(String value) {
        super(value);
    }
}
