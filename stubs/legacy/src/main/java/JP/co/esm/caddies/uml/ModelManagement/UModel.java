// Stand-in for the maker's UModel: the legacy project model, root of the entity store, written from how the importer calls it.
package JP.co.esm.caddies.uml.ModelManagement;

import JP.co.esm.caddies.uml.Foundation.Core.UModelElement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import javax.swing.undo.StateEditable;

public class UModel extends UPackage implements StateEditable {
    private static final long serialVersionUID = 1L;
    private final Map<String, String> styleMap = new HashMap<>();

    @Override
    public void storeState(Hashtable<Object, Object> state) {
        // nothing to undo in the importer
    }

    @Override
    public void restoreState(Hashtable<?, ?> state) {
        // nothing to undo in the importer
    }

    public UModel getProject() {
        UModelElement top = this;
        while (top.getNamespace() != null) {
            top = top.getNamespace();
        }
        return top instanceof UModel ? (UModel) top : null;
    }
    @SuppressWarnings("rawtypes")
    public Map getStyleMap() { return styleMap; }

    public boolean isRoot() {
        return getNamespace() == null;
    }
}
