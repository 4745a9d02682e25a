/*
 * Derives the center of bounds on each axis as the origin plus half the extent.
 */
package app.importer;

import net.astah.dd.dc.Bounds;

/**
 * Geometry of bounds.
 */
public final class BoundsUtil {

    private BoundsUtil() {
    }

    /**
     * For example, x 10 and width 40 give a center x of 30.
     */
    public static double getCenterX(Bounds bounds) {
        return bounds.getX() + bounds.getWidth() / 2;
    }

    public static double getCenterY(Bounds bounds) {
        return bounds.getY() + bounds.getHeight() / 2;
    }
}
