package app.importer;

import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Creates value specifications from the text of legacy values.
 */
public final class ValueSpecFactory {

    private ValueSpecFactory() {
    }

    /**
     * Returns a string literal holding {@code text}.
     */
    public static ValueSpecification fromString(String text) {
        LiteralString literal = UMLFactory.eINSTANCE.createLiteralString();
        literal.setValue(text);
        return literal;
    }
}
