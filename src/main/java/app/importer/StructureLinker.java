package app.importer;

import java.util.List;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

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

    /**
     * Puts {@code element} into the first containment of {@code namespace} that can hold it
     * (nothing happens for elements a namespace cannot own, such as diagrams).
     */
    @SuppressWarnings("unchecked")
    public static void linkToNamespace(Namespace namespace, EModelElement element) {
        for (EReference containment : namespace.eClass().getEAllContainments()) {
            if (containment.isMany() && containment.isChangeable() && !containment.isDerived()
                    && containment.getEReferenceType().isInstance(element)) {
                ((List<Object>) namespace.eGet(containment)).add(element);
                return;
            }
        }
    }
}
