package app.importer;

import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Creates the bound values of multiplicity ranges such as {@code "1"}, {@code "*"}, {@code "0..*"} or {@code "2..5"}.
 */
public final class ValueSpecifications {

    private ValueSpecifications() {
    }

    /**
     * @return the lower bound of the range as a literal integer, or {@code null} if the range is not parsable.
     */
    public static ValueSpecification lowerBound(String range) {
        int[] bounds = parse(range);
        if (bounds == null) {
            return null;
        }
        LiteralInteger result = UMLFactory.eINSTANCE.createLiteralInteger();
        result.setValue(bounds[0]);
        return result;
    }

    /**
     * @return the upper bound of the range as a literal unlimited natural ({@code -1} for {@code *}), or
     *         {@code null} if the range is not parsable.
     */
    public static ValueSpecification upperBound(String range) {
        int[] bounds = parse(range);
        if (bounds == null) {
            return null;
        }
        LiteralUnlimitedNatural result = UMLFactory.eINSTANCE.createLiteralUnlimitedNatural();
        result.setValue(bounds[1]);
        return result;
    }

    /** @return {lower, upper} with -1 for an unlimited upper bound, or {@code null}. */
    private static int[] parse(String range) {
        if (range == null) {
            return null;
        }
        String text = range.trim();
        int dots = text.indexOf("..");
        String lower = (dots < 0) ? text : text.substring(0, dots).trim();
        String upper = (dots < 0) ? text : text.substring(dots + 2).trim();
        if (dots < 0 && "*".equals(text)) {
            return new int[] { 0, -1 };
        }
        int low = toNumber(lower);
        int up = "*".equals(upper) ? -1 : toNumber(upper);
        if (low < 0 || (up < 0 && !"*".equals(upper)) || (up >= 0 && up < low)) {
            return null;
        }
        return new int[] { low, up };
    }

    private static int toNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
