// Stand-in for the maker's EntityRoot: the entries of an entity store by key, written from how the importer calls it.
package JP.co.esm.caddies.golf.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import javax.swing.undo.StateEditable;

public class EntityRoot implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Map<String, StateEditable> entries = new HashMap<>();

    public StateEditable getEntry(String key) {
        return entries.get(key);
    }

    public void setEntry(String key, StateEditable entry) {
        entries.put(key, entry);
    }
}
