// Stand-in for the maker's geom2D.Offset: a relative movement as an immutable x/y value kept in XMI as "x,y", written from how the importer calls it.
package net.astah.golf.geom2D;

public record Offset(double x, double y) {
    /** Reads the form written by {@link #toString()}. */
    public static Offset valueOf(String value) {
        String[] xy = value.split(",");
        return new Offset(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
