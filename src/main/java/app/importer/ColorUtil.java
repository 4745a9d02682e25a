package app.importer;

/**
 * Color value conversions for style maps.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Returns the style text of an alpha value, an integer from 0 (transparent) to 255 (opaque).
     */
    public static String alphaToString(int alpha) {
        return Integer.toString(alpha);
    }

    /**
     * Returns the style text of a 0-255 value in hexadecimal, e.g. {@code #FF}.
     */
    public static String toHex(int value) {
        return String.format("#%02X", value); //$NON-NLS-1$
    }
}
