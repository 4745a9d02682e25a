// Stand-in for the maker's UPresentation: the common state of legacy diagram presentations, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UPresentation implements IUPresentation {
    private static final long serialVersionUID = 1L;
    private final Map allExtensionProperties = new HashMap<>();
    private final List clients = new ArrayList();
    private UDiagram diagram;
    private final List fontColorSubItems = new ArrayList();
    private final List hyperlinks = new ArrayList();
    private final String id = UUID.randomUUID().toString();
    private final List miniIcons = new ArrayList();
    private UModelElement model;
    private final List servers = new ArrayList();
    private boolean stereotypeVisibility;
    private final Map<String, String> styleMap = new HashMap<>();
    private int version;
    private boolean unsolvedFlag;
    public Map getAllExtensionProperties() { return allExtensionProperties; }
    public List getClients() { return clients; }
    public UDiagram getDiagram() { return diagram; }
    public void setDiagram(UDiagram diagram) { this.diagram = diagram; }
    public List getFontColorSubItems() { return fontColorSubItems; }
    public List getHyperlinks() { return hyperlinks; }

    @Override
    public String getId() {
        return id;
    }
    public List getMiniIcons() { return miniIcons; }
    public UModelElement getModel() { return model; }
    public void setModel(UModelElement model) { this.model = model; }

    @Override
    public String getName() {
        return model == null ? null : model.getNameString();
    }
    public List getServers() { return servers; }
    public boolean getStereotypeVisibility() { return stereotypeVisibility; }
    public void setStereotypeVisibility(boolean stereotypeVisibility) { this.stereotypeVisibility = stereotypeVisibility; }
    public Map<String, String> getStyleMap() { return styleMap; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public boolean isUnsolvedFlag() { return unsolvedFlag; }
    public void setUnsolvedFlag(boolean unsolvedFlag) { this.unsolvedFlag = unsolvedFlag; }
}
