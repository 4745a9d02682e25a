// Stand-in for the maker's UAttributeLink: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UAttribute;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;

public class UAttributeLink extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UAttribute attribute;
    private UObject instance;
    private UModelElement value;
    public UAttribute getAttribute() { return attribute; }
    public UObject getInstance() { return instance; }
    public void setInstance(UObject instance) { this.instance = instance; }
    public UModelElement getValue() { return value; }
    public void setValue(UModelElement value) { this.value = value; }
}
