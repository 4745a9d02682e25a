// Stand-in for the maker's ULinkEnd: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UObject;

public class ULinkEnd extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private UObject instance;
    private ULink link;
    public UObject getInstance() { return instance; }
    public void setInstance(UObject instance) { this.instance = instance; }
    public ULink getLink() { return link; }
    public void setLink(ULink link) { this.link = link; }
}
