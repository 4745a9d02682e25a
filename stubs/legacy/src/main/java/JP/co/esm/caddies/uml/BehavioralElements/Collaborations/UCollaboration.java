// Stand-in for the maker's UCollaboration: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.BehavioralElements.Collaborations;

import JP.co.esm.caddies.uml.Foundation.Core.UClassifier;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import JP.co.esm.caddies.uml.Foundation.Core.UGeneralizableElement;
import JP.co.esm.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.esm.caddies.uml.Foundation.Core.UNamespace;
import JP.co.esm.caddies.uml.Foundation.Core.UOperation;
import java.util.ArrayList;
import java.util.List;

public class UCollaboration extends UModelElementImp implements UNamespace, UGeneralizableElement {
    private static final long serialVersionUID = 1L;
    private final List allOwnedElements = new ArrayList();
    private UDiagram diagram;
    private final List interactions = new ArrayList();
    private UClassifier representedClassifier;
    private UOperation representedOperation;
    public List getAllOwnedElements() { return allOwnedElements; }
    public UDiagram getDiagram() { return diagram; }
    public void setDiagram(UDiagram diagram) { this.diagram = diagram; }
    public List getInteractions() { return interactions; }
    public UClassifier getRepresentedClassifier() { return representedClassifier; }
    public void setRepresentedClassifier(UClassifier representedClassifier) { this.representedClassifier = representedClassifier; }
    public UOperation getRepresentedOperation() { return representedOperation; }
}
