package app.importer;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.InterfaceRealization;

/**
 * Gives converted elements that have no owner of their own a container.
 */
public final class ElementOwnershipUtil {

    private ElementOwnershipUtil() {
    }

    /**
     * Makes {@code realization} an interface realization owned by {@code classifier}.
     */
    public static void setOwner(BehavioredClassifier classifier, InterfaceRealization realization) {
        classifier.getInterfaceRealizations().add(realization);
    }

    /**
     * Puts the event of a trigger into the package {@code context}.
     */
    public static void attachEvent(EModelElement context, Event event) {
        if (context instanceof org.eclipse.uml2.uml.Package && event != null) {
            ((org.eclipse.uml2.uml.Package) context).getPackagedElements().add(event);
        }
    }
}
