// Stand-in for the maker's UObject: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.List;

public class UObject extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private final List allClassifiers = new ArrayList();
    private final List allLinkEnds = new ArrayList();
    private final List allSlots = new ArrayList();
    public List getAllClassifiers() { return allClassifiers; }
    public List getAllLinkEnds() { return allLinkEnds; }
    public List getAllSlots() { return allSlots; }
}
