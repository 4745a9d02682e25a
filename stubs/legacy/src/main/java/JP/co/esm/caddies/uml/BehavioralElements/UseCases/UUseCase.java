// Stand-in for the maker's UUseCase: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.UseCases;

import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import java.util.ArrayList;
import java.util.List;

public class UUseCase extends UModelElementImp implements UClassifier {
    private static final long serialVersionUID = 1L;
    private final List additionInvs = new ArrayList();
    private final List extend = new ArrayList();
    private final List extensionPoints = new ArrayList();
    private final List include = new ArrayList();
    public List getAdditionInvs() { return additionInvs; }
    public List getExtend() { return extend; }
    public List getExtensionPoints() { return extensionPoints; }
    public List getInclude() { return include; }
}
