package app.importer;

import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.Vertex;

/**
 * Vertex lookups of state machines.
 */
public final class VertexUtil {

    private VertexUtil() {
    }

    /**
     * Returns the region that holds {@code vertex}, or null.
     */
    public static Region containerOf(Vertex vertex) {
        return vertex == null ? null : vertex.getContainer();
    }
}
