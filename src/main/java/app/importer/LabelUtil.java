package app.importer;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Labels of model elements for messages.
 */
final class LabelUtil {

    private LabelUtil() {
    }

    /**
     * @return the name of the type of {@code object}, or null
     */
    static String getTypeText(AdapterFactory factory, Object object) {
        return object instanceof EObject e ? e.eClass().getName() : null;
    }

    /**
     * @return the label the item provider gives {@code object}, else the qualified name of a named element, or null
     */
    static String getText(AdapterFactory factory, Object object) {
        var provider = factory != null ? (IItemLabelProvider) factory.adapt(object, IItemLabelProvider.class) : null;
        if (provider != null) {
            return provider.getText(object);
        }
        return object instanceof NamedElement n ? n.getQualifiedName() : null;
    }
}
