// Stand-in for the maker's UDiagram: a legacy diagram and the presentations it shows, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UDiagram extends UModelElementImp {
    private static final long serialVersionUID = 1L;
    private String diagramType;
    private final Map<String, String> styleMap = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public List<UPresentation> getPresentations() {
        return super.getPresentations();
    }
    public String getDiagramType() { return diagramType; }
    public void setDiagramType(String diagramType) { this.diagramType = diagramType; }
    public Map<String, String> getStyleMap() { return styleMap; }
}
