// Stand-in for the maker's UClassifierInState: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UClassifierInState extends UModelElementImp implements UClassifier {
    private static final long serialVersionUID = 1L;
    private final List inStates = new ArrayList();
    private UClassifier type;
    public List getInStates() { return inStates; }
    public UClassifier getType() { return type; }
    public void setType(UClassifier type) { this.type = type; }
}
