package app.importer;

import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * Creates occurrences on lifelines.
 */
public final class Lifelines {

    private Lifelines() {
    }

    /**
     * @return a new message occurrence covering the lifeline, owned by the lifeline's interaction.
     */
    public static MessageOccurrenceSpecification createEnd(Lifeline lifeline) {
        MessageOccurrenceSpecification end = UMLFactory.eINSTANCE.createMessageOccurrenceSpecification();
        Interaction interaction = lifeline.getInteraction();
        if (interaction != null) {
            interaction.getFragments().add(end);
        }
        end.getCovereds().add(lifeline);
        return end;
    }
}
