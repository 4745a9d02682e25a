package app.importer;

import org.eclipse.uml2.uml.Lifeline;
import java.util.List;

import org.eclipse.uml2.uml.ExecutionSpecification;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.MessageEnd;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.OccurrenceSpecification;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Message ends at the start and finish of execution specifications.
 */
public final class ExecutionSpecUtil {

    private ExecutionSpecUtil() {
    }

    /**
     * Returns the end at which a reply leaves {@code execution}: its finish, made a
     * message occurrence if it is none yet.
     */
    public static MessageEnd replyEnd(ExecutionSpecification execution) {
        OccurrenceSpecification finish = execution.getFinish();
        if (isFree(finish)) {
            return (MessageEnd) finish;
        }
        MessageOccurrenceSpecification end = createOccurrence(execution, 1);
        if (!(finish instanceof MessageEnd)) {
            execution.setFinish(end);
        }
        return end;
    }

    /**
     * Returns the end at which a message of the given sort arrives at
     * {@code execution}: its start, made a message occurrence if it is none yet
     * (a delete message starts nothing), else a new occurrence before it.
     */
    public static MessageEnd receiveEnd(ExecutionSpecification execution, MessageSort sort) {
        OccurrenceSpecification start = execution.getStart();
        if (isFree(start)) {
            return (MessageEnd) start;
        }
        MessageOccurrenceSpecification end = createOccurrence(execution, 0);
        if (!(start instanceof MessageEnd) && sort != MessageSort.DELETE_MESSAGE_LITERAL) {
            execution.setStart(end);
        }
        return end;
    }

    private static boolean isFree(OccurrenceSpecification occurrence) {
        return occurrence instanceof MessageEnd && ((MessageEnd) occurrence).getMessage() == null;
    }

    /**
     * Creates a message occurrence covering the execution's lifelines, placed just
     * before ({@code offset} 0) or after (1) the execution among its siblings.
     */
    @SuppressWarnings("unchecked")
    private static MessageOccurrenceSpecification createOccurrence(ExecutionSpecification execution,
            int offset) {
        MessageOccurrenceSpecification end = UMLFactory.eINSTANCE.createMessageOccurrenceSpecification();
        end.getCovereds().addAll(execution.getCovereds());
        if (execution.eContainmentFeature() != null && execution.eContainmentFeature().isMany()) {
            List<InteractionFragment> siblings = (List<InteractionFragment>) execution.eContainer()
                    .eGet(execution.eContainmentFeature());
            siblings.add(siblings.indexOf(execution) + offset, end);
        }
        return end;
    }

    // Used by the legacy converter (AstahToEmfConverter).

    /**
     * Creates a message occurrence covering {@code lifeline}, as the last fragment of its interaction.
     */
    public static MessageEnd newOccurrence(Lifeline lifeline) {
        MessageOccurrenceSpecification end = UMLFactory.eINSTANCE.createMessageOccurrenceSpecification();
        end.getCovereds().add(lifeline);
        if (lifeline.getInteraction() != null) {
            lifeline.getInteraction().getFragments().add(end);
        }
        return end;
    }
}
