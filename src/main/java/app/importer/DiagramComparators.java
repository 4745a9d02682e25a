package app.importer;

import java.util.Comparator;

import net.astah.notation.mindmap.MMBoundaryShape;
import net.astah.notation.mindmap.MMBranchEdge;
import net.astah.notation.mindmap.MMTopicShape;

/**
 * Orders of diagram elements.
 */
public final class DiagramComparators {

    /**
     * The paint order of the children of a mind map, back to front: boundaries,
     * branch edges, topics, then links and the rest; the order within a kind is kept.
     */
    public static final Comparator<Object> CHILD_ORDER = TypeComparator.builder()
            .forType(MMBoundaryShape.class, (a, b) -> 0)
            .forType(MMBranchEdge.class, (a, b) -> 0)
            .forType(MMTopicShape.class, (a, b) -> 0)
            .orElse((a, b) -> 0);

    private DiagramComparators() {
    }
}
