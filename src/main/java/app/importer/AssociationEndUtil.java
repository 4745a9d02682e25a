package app.importer;

import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

/**
 * Ends of converted associations.
 */
public final class AssociationEndUtil {

    private AssociationEndUtil() {
    }

    /**
     * Returns the member end of {@code association} at {@code index}, or {@code null} if it has fewer ends.
     */
    public static Property getMemberEnd(Association association, int index) {
        return index < association.getMemberEnds().size() ? association.getMemberEnds().get(index) : null;
    }
}
