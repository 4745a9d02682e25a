package app.importer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;

/**
 * Places relationships in the structure of the converted model.
 */
public final class StructureLinker {

    private StructureLinker() {
    }

    /**
     * Moves the association into the nearest package of its source type.
     */
    public static void linkAssociation(EObject sourceType, Association association) {
        if (sourceType instanceof Element) {
            org.eclipse.uml2.uml.Package pkg = ((Element) sourceType).getNearestPackage();
            if (pkg != null && association.getOwner() != pkg) {
                pkg.getPackagedElements().add(association);
            }
        }
    }
}
