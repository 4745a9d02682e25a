// Stand-in for the maker's LineTypes: the dash pattern of an Astah line type, written from how the importer calls it.
package net.astah.jmodel;

import java.util.List;

public final class LineTypes {
    private LineTypes() {
    }

    /** Dash and gap lengths of a line type ({@code dash1}, {@code dash2}); empty for a solid line. */
    public static List<Double> toDashLengths(String lineType) {
        return switch (lineType) {
        case "dash1" -> List.of(5.0, 5.0);
        case "dash2" -> List.of(10.0, 5.0);
        default -> List.of();
        };
    }
}
