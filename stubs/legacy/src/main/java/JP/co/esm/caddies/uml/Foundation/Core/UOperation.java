// Stand-in for the maker's UOperation: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import java.util.ArrayList;
import java.util.List;

public class UOperation extends UBehavioralFeature {
    private static final long serialVersionUID = 1L;
    private UConstraint bodyCondition;
    private UCallConcurrencyKind concurrency;
    private final List postConditions = new ArrayList();
    private final List preConditions = new ArrayList();
    private final List representedOperationInv = new ArrayList();
    public UConstraint getBodyCondition() { return bodyCondition; }
    public void setBodyCondition(UConstraint bodyCondition) { this.bodyCondition = bodyCondition; }
    public UCallConcurrencyKind getConcurrency() { return concurrency; }
    public void setConcurrency(UCallConcurrencyKind concurrency) { this.concurrency = concurrency; }
    public List getPostConditions() { return postConditions; }
    public List getPreConditions() { return preConditions; }
    public List getRepresentedOperationInv() { return representedOperationInv; }
}
