package app.importer;

import java.util.ArrayList;
import java.util.List;

import net.astah.dd.dc.Point;

/**
 * Builds the waypoint lists of curved edges.
 */
public final class PointListFactory {

    private PointListFactory() {
    }

    /**
     * Returns the waypoints of a curve in path order: its source end, the control
     * points at its start and end, and its target end.
     */
    public static List<Point> createWaypoints(Point sourceEnd, Point targetEnd, Point startControl,
            Point endControl) {
        List<Point> points = new ArrayList<>(4);
        points.add(sourceEnd);
        points.add(startControl);
        points.add(endControl);
        points.add(targetEnd);
        return points;
    }
}
