// Stand-in for the maker's IUPresentation: a legacy presentation type, written from how the importer calls it.
package JP.co.esm.caddies.uml.Foundation.Core;

import JP.co.esm.caddies.uml.util.IExObservable;
import java.util.List;
import java.util.Map;

public interface IUPresentation extends IExObservable {
    Map getAllExtensionProperties();
    List getClients();
    UDiagram getDiagram();
    List getFontColorSubItems();
    List getHyperlinks();
    String getId();
    List getMiniIcons();
    UModelElement getModel();
    String getName();
    List getServers();
    boolean getStereotypeVisibility();
    Map<String, String> getStyleMap();
    int getVersion();
    boolean isUnsolvedFlag();
}
