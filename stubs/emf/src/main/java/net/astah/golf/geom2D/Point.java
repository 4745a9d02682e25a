// Stand-in for the maker's geom2D.Point: a point of the legacy geometry as an immutable x/y value kept in XMI as "x,y", written from how the importer calls it.
package net.astah.golf.geom2D;

public record Point(double x, double y) {
    /** Reads the form written by {@link #toString()}. */
    public static Point valueOf(String value) {
        String[] xy = value.split(",");
        return new Point(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
