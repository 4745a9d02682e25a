package app.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Copies the legacy model's collections into plain lists.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Returns a copy of {@code values} as a list, or an empty list for null.
     */
    public static List<?> toList(Collection<?> values) {
        return values == null ? Collections.emptyList() : new ArrayList<>(values);
    }
}
