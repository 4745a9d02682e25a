/*
 * Turns AWT geometry into diagram points and bounds from DCFactory, keeping the coordinates
 * unchanged. Both toPoints overloads share one loop that passes each element through toPoint, so a
 * null input gives a null result instead of an exception.
 */
package app.importer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.astah.dd.dc.Bounds;
import net.astah.dd.dc.DCFactory;
import net.astah.dd.dc.Point;

/**
 * Converts legacy geometry to diagram points and bounds.
 */
public final class PointConverter {

    private PointConverter() {
    }

    public static Point toPoint(Point2D point) {
        return point != null ? DCFactory.eINSTANCE.createPoint(point.getX(), point.getY()) : null;
    }

    /**
     * A null array gives an empty list, not null.
     */
    public static List<Point> toPoints(Point2D[] points) {
        return toPoints(points != null ? Arrays.asList(points) : List.of());
    }

    /**
     * Keeps the order and length of the input; a null element gives a null entry.
     */
    public static List<Point> toPoints(List<? extends Point2D> points) {
        List<Point> result = new ArrayList<>(points.size());
        for (Point2D point : points) {
            result.add(toPoint(point));
        }
        return result;
    }

    public static Bounds toBounds(Rectangle2D rect) {
        return rect != null
                ? DCFactory.eINSTANCE.createBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())
                : null;
    }
}
