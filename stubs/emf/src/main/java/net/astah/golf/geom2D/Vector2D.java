// Stand-in for the maker's geom2D.Vector2D: a two-dimensional vector as an immutable x/y value kept in XMI as "x,y", written from how the importer calls it.
package net.astah.golf.geom2D;

public record Vector2D(double x, double y) {
    /** Reads the form written by {@link #toString()}. */
    public static Vector2D valueOf(String value) {
        String[] xy = value.split(",");
        return new Vector2D(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
