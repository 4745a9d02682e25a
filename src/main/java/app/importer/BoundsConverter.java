package app.importer;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.DCFactory;

/**
 * Derives bounds of figure parts from the bounds of a figure.
 */
public final class BoundsConverter {

    /**
     * The margin between the frame of a text box and its text.
     */
    static final double TEXT_MARGIN = 2;

    /**
     * The corner radius of round rectangles relative to their shorter side.
     */
    static final double CORNER_RATIO = 0.1;

    private BoundsConverter() {
    }

    /**
     * Returns the bounds of the text inside a text box of the given bounds.
     */
    public static Bounds toTextBounds(Bounds bounds) {
        return DCFactory.eINSTANCE.createBounds(bounds.getX() + TEXT_MARGIN, bounds.getY() + TEXT_MARGIN,
                Math.max(0, bounds.getWidth() - 2 * TEXT_MARGIN), Math.max(0, bounds.getHeight() - 2 * TEXT_MARGIN));
    }

    /**
     * Returns the corner radius of a round rectangle of the given bounds.
     */
    public static double getCornerRadius(Bounds bounds) {
        return Math.min(bounds.getWidth(), bounds.getHeight()) * CORNER_RATIO;
    }

    /**
     * Returns a copy of {@code bounds}.
     */
    public static Bounds copy(Bounds bounds) {
        return DCFactory.eINSTANCE.copyBounds(bounds);
    }
}
