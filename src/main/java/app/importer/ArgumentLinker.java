package app.importer;

import org.eclipse.uml2.common.util.UML2Util;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Sets the arguments of interaction uses.
 */
public final class ArgumentLinker {

    private ArgumentLinker() {
    }

    /**
     * Adds one opaque expression argument per comma-separated value of {@code text}.
     */
    public static void setArgument(InteractionUse use, String text) {
        if (!UML2Util.isEmpty(text)) {
            for (String value : text.split(",")) {
                ((OpaqueExpression) use.createArgument(null, null, UMLPackage.Literals.OPAQUE_EXPRESSION)).getBodies().add(value);
            }
        }
    }
}
