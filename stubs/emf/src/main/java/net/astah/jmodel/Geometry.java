// Stand-in helper of the maker's jmodel: turns the older geometry values (Pos2d) into golf points, written from how the importer calls it.
package net.astah.jmodel;

import java.util.AbstractList;
import java.util.List;

import net.astah.golf.geom2D.Point;
import net.astah.golf.geom2D.Pos2d;

final class Geometry {
    private Geometry() {
    }

    static Point point(Pos2d position) {
        return position == null ? null : new Point(position.x(), position.y());
    }

    /** A view of {@code points} that also takes Pos2d values, storing them as points. */
    static List<Object> points(List<Point> points) {
        return new AbstractList<>() {
            @Override
            public Object get(int index) {
                return points.get(index);
            }

            @Override
            public int size() {
                return points.size();
            }

            @Override
            public Object set(int index, Object value) {
                return points.set(index, value instanceof Pos2d p ? point(p) : (Point) value);
            }

            @Override
            public void add(int index, Object value) {
                points.add(index, value instanceof Pos2d p ? point(p) : (Point) value);
            }

            @Override
            public Object remove(int index) {
                return points.remove(index);
            }
        };
    }
}
