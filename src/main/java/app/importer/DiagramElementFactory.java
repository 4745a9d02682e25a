package app.importer;

import java.util.HashSet;
import java.util.Set;

import net.astah.dd.di.DiagramElement;
import net.astah.notation.Edge;
import net.astah.notation.mindmap.MMBranchEdge;
import net.astah.notation.mindmap.MMLinkEdge;

import org.eclipse.emf.ecore.EObject;

/**
 * Places diagram elements in the diagram's tree.
 */
public class DiagramElementFactory {

    /**
     * Returns the element that should own {@code edge}: the nearest element owning
     * both its ends, or {@code null} if its ends are not known or have no common owner.
     */
    public DiagramElement ownerOf(Edge edge) {
        EObject source = edge.getSource();
        EObject target = edge.getTarget();
        if (edge instanceof MMBranchEdge branch) {
            source = branch.getParentTopic();
            target = branch.getChildTopic();
        } else if (edge instanceof MMLinkEdge link) {
            source = link.getSourceTopic();
            target = link.getTargetTopic();
        }
        if (source == null || target == null) {
            return null;
        }
        Set<EObject> sourceOwners = new HashSet<>();
        for (EObject owner = source.eContainer(); owner != null; owner = owner.eContainer()) {
            sourceOwners.add(owner);
        }
        for (EObject owner = target.eContainer(); owner != null; owner = owner.eContainer()) {
            if (sourceOwners.contains(owner) && owner instanceof DiagramElement element) {
                return element;
            }
        }
        return null;
    }
}
