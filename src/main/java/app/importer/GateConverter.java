package app.importer;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Gate;

/**
 * Duplicates gates, for messages that need a gate of their own.
 */
public final class GateConverter {

    private GateConverter() {
    }

    /**
     * Returns a copy of {@code gate}, owned beside it.
     */
    @SuppressWarnings("unchecked")
    public static Gate convert(Gate gate) {
        Gate copy = EcoreUtil.copy(gate);
        if (gate.eContainmentFeature() != null && gate.eContainmentFeature().isMany()) {
            ((List<Object>) gate.eContainer().eGet(gate.eContainmentFeature())).add(copy);
        }
        return copy;
    }
}
