package app.importer;

import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification;
import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.UMLFactory;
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
     * Creates an execution specification covering {@code lifeline} in the lifeline's interaction, started and
     * finished by occurrences of its own until message ends take their places.
     */
    public static ExecutionSpecification createExecutionSpecification(Lifeline lifeline) {
        ExecutionSpecification execution = (ExecutionSpecification) lifeline.getInteraction().createFragment(null,
                UMLPackage.Literals.BEHAVIOR_EXECUTION_SPECIFICATION);
        execution.getCovereds().add(lifeline);
        execution.setStart(createOccurrence(execution, 0));
        execution.setFinish(createOccurrence(execution, 1));
        return execution;
    }

    /**
     * Creates an occurrence of {@code execution} on its lifelines, just before ({@code offset} 0) or after (1) it.
     */
    private static OccurrenceSpecification createOccurrence(ExecutionSpecification execution, int offset) {
        ExecutionOccurrenceSpecification occurrence = UMLFactory.eINSTANCE.createExecutionOccurrenceSpecification();
        occurrence.setExecution(execution);
        return ExecutionSpecUtil.place(occurrence, execution, offset);
    }
}
