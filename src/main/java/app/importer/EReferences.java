package app.importer;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.Lists;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Helpers for references, aware of the "subsets" annotations of the UML metamodel.
 */
public final class EReferences {

    private EReferences() {
    }

    /**
     * @return whether {@code reference} is {@code feature} or (transitively) subsets it.
     */
    public static boolean matches(EReference reference, EReference feature) {
        if (reference == feature) {
            return true;
        }
        EAnnotation subsets = reference.getEAnnotation("subsets");
        if (subsets != null) {
            for (EObject superset : subsets.getReferences()) {
                if (superset instanceof EReference && matches((EReference) superset, feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the values of every set, changeable containment of {@code source} to the same feature of
     * {@code target}, last feature first: a package's profile applications then arrive before the elements
     * whose stereotype applications need them (UML2 unapplies stereotypes not applicable where an element lands).
     */
    @SuppressWarnings("unchecked")
    public static void moveContents(EObject target, EObject source) {
        for (EReference reference : Lists.reverse(source.eClass().getEAllContainments())) {
            if (!reference.isChangeable() || reference.isDerived() || !source.eIsSet(reference)
                    || !reference.getEContainingClass().isSuperTypeOf(target.eClass())) {
                continue;
            }
            Object value = source.eGet(reference);
            if (reference.isMany()) {
                List<EObject> values = new ArrayList<>((List<EObject>) value);
                ((List<EObject>) value).clear();
                ((List<EObject>) target.eGet(reference)).addAll(values);
            } else {
                target.eSet(reference, value);
            }
        }
    }
}
