package app.importer;

import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Lifeline queries.
 */
public final class LifelineUtil {

    private LifelineUtil() {
    }

    /**
     * Returns the first execution specification covering {@code lifeline}, created
     * in the lifeline's interaction if there is none yet.
     */
    public static ExecutionSpecification findExecutionSpecification(Lifeline lifeline) {
        for (InteractionFragment fragment : lifeline.getCoveredBys()) {
            if (fragment instanceof ExecutionSpecification) {
                return (ExecutionSpecification) fragment;
            }
        }
        Interaction interaction = lifeline.getInteraction();
        if (interaction == null) {
            return null;
        }
        ExecutionSpecification execution = (ExecutionSpecification) interaction.createFragment(null,
                UMLPackage.Literals.BEHAVIOR_EXECUTION_SPECIFICATION);
        execution.getCovereds().add(lifeline);
        return execution;
    }

    // Used by the legacy diagram converter (EmfDiagramConverter).

    /**
     * Creates an execution specification covering {@code lifeline} in the lifeline's interaction.
     */
    public static ExecutionSpecification createExecutionSpecification(Lifeline lifeline) {
        ExecutionSpecification execution = (ExecutionSpecification) lifeline.getInteraction().createFragment(null,
                UMLPackage.Literals.BEHAVIOR_EXECUTION_SPECIFICATION);
        execution.getCovereds().add(lifeline);
        return execution;
    }
}
