// Stand-in for the maker's geom2D.Pos2d: a position as an immutable x/y value kept in XMI as "x,y", written from how the importer calls it.
package net.astah.golf.geom2D;

public record Pos2d(double x, double y) {
    /** Reads the form written by {@link #toString()}. */
    public static Pos2d valueOf(String value) {
        String[] xy = value.split(",");
        return new Pos2d(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
