package app.importer;

import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Lifeline queries.
 */
public final class LifelineUtil {

    private LifelineUtil() {
    }

    /**
     * Returns the execution specification of an activation on {@code lifeline}: a new
     * one, each activation being an execution of its own; null if the lifeline has no interaction.
     */
    public static ExecutionSpecification findExecutionSpecification(Lifeline lifeline) {
        return lifeline.getInteraction() != null ? createExecutionSpecification(lifeline) : null;
    }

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
