// Stand-in for the maker's ModelManageInfo: the project's last modification time and version history, written from how the importer calls it.
package JP.co.esm.caddies.jomt.jmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ModelManageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long lastModifiedTime;
    private final List<String[]> versionHistory = new ArrayList<>();

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /** The versions as {name, number}. */
    public List<String[]> getVersionHistory() {
        return versionHistory;
    }

    /** The versions as {name, number}, by ascending number. */
    public List getSortedVersionHistory() {
        List<String[]> sorted = new ArrayList<>(versionHistory);
        sorted.sort(Comparator.comparing((String[] version) -> version[1].length()).thenComparing(version -> version[1]));
        return sorted;
    }
}
