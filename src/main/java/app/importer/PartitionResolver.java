package app.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.Pin;

/**
 * Works out the partitions of activity edges from the partitions of their ends.
 */
public final class PartitionResolver {

    private PartitionResolver() {
    }

    /**
     * @return the partitions holding both the source and the target of the edge (pins count as their action).
     */
    public static Collection<ActivityPartition> resolveInPartitions(ActivityEdge edge) {
        List<ActivityPartition> result = new ArrayList<>(partitionsOf(edge.getSource()));
        result.retainAll(partitionsOf(edge.getTarget()));
        return result;
    }

    private static List<ActivityPartition> partitionsOf(ActivityNode node) {
        if (node instanceof Pin && node.getOwner() instanceof ActivityNode) {
            node = (ActivityNode) node.getOwner();
        }
        return node.getInPartitions();
    }
}
