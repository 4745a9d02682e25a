// Stand-in for the maker's UMindMapDiagramImp: a legacy model element, written from how the importer calls it.
package JP.co.esm.caddies.uml.mindmap;

import java.util.List;

public class UMindMapDiagramImp extends UMindMapDiagram {
    private static final long serialVersionUID = 1L;

    @Override
    public List getPresentations() {
        return super.getPresentations();
    }
}
