package app.importer;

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
     * message occurrence in place of the execution's own if it is none yet.
     */
    public static MessageEnd replyEnd(ExecutionSpecification execution) {
        OccurrenceSpecification finish = execution.getFinish();
        if (isFree(finish)) {
            return (MessageEnd) finish;
        }
        MessageOccurrenceSpecification end = createOccurrence(execution, -1);
        if (!(finish instanceof MessageEnd)) {
            execution.setFinish(end);
            finish.destroy();
        }
        return end;
    }

    /**
     * Returns the end at which a message of the given sort arrives at
     * {@code execution}: its start, made a message occurrence in place of the execution's
     * own if it is none yet (a delete message starts nothing), else a new occurrence before it.
     */
    public static MessageEnd receiveEnd(ExecutionSpecification execution, MessageSort sort) {
        OccurrenceSpecification start = execution.getStart();
        if (isFree(start)) {
            return (MessageEnd) start;
        }
        MessageOccurrenceSpecification end = createOccurrence(execution, 0);
        if (!(start instanceof MessageEnd) && sort != MessageSort.DELETE_MESSAGE_LITERAL) {
            execution.setStart(end);
            start.destroy();
        }
        return end;
    }

    /**
     * Returns the end at which a message leaves {@code execution} while it runs: a new
     * message occurrence inside it (before its finish, or after its other occurrences).
     */
    public static MessageOccurrenceSpecification findSendOccurrence(ExecutionSpecification execution) {
        return createOccurrence(execution, -1);
    }

    /**
     * Returns the end at which a message of the given sort arrives at {@code execution}:
     * a reply arrives inside the running execution, other messages at its start ({@link #receiveEnd}).
     */
    public static MessageEnd findMessageEnd(ExecutionSpecification execution, MessageSort sort) {
        return sort == MessageSort.REPLY_LITERAL ? createOccurrence(execution, -1) : receiveEnd(execution, sort);
    }

    private static boolean isFree(OccurrenceSpecification occurrence) {
        return occurrence instanceof MessageEnd && ((MessageEnd) occurrence).getMessage() == null;
    }

    /**
     * Creates a message occurrence covering the execution's lifelines, placed as {@link #place} does.
     */
    private static MessageOccurrenceSpecification createOccurrence(ExecutionSpecification execution,
            int offset) {
        return place(UMLFactory.eINSTANCE.createMessageOccurrenceSpecification(), execution, offset);
    }

    /**
     * Makes {@code end} cover the execution's lifelines and places it just before
     * ({@code offset} 0) or after (1) the execution among its siblings, or inside it (-1).
     */
    @SuppressWarnings("unchecked")
    static <T extends OccurrenceSpecification> T place(T end, ExecutionSpecification execution, int offset) {
        end.getCovereds().addAll(execution.getCovereds());
        if (execution.eContainmentFeature() != null && execution.eContainmentFeature().isMany()) {
            List<InteractionFragment> siblings = (List<InteractionFragment>) execution.eContainer()
                    .eGet(execution.eContainmentFeature());
            siblings.add(offset >= 0 ? siblings.indexOf(execution) + offset
                    : siblings.contains(execution.getFinish()) ? siblings.indexOf(execution.getFinish())
                    : siblings.size(), end);
        }
        return end;
    }
}
