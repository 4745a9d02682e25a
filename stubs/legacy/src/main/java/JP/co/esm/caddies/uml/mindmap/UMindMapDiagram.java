// Stand-in for the maker's UMindMapDiagram: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.mindmap;

import JP.co.esm.caddies.jomt.jmodel.IMMTopicPresentation;
import JP.co.esm.caddies.uml.Foundation.Core.UDiagram;
import java.util.ArrayList;
import java.util.List;

public class UMindMapDiagram extends UDiagram {
    private static final long serialVersionUID = 1L;
    private final List floatingTopics = new ArrayList();
    private IMMTopicPresentation root;
    public List getFloatingTopics() { return floatingTopics; }
    public IMMTopicPresentation getRoot() { return root; }
    public void setRoot(IMMTopicPresentation root) { this.root = root; }
}
