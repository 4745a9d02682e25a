// Stand-in for the maker's EListUtil: list helpers, written from how the importer calls it.
package net.astah.emf.common.ecore;

import java.util.List;

public final class EListUtil {
    private EListUtil() {
    }

    /** Replaces the element at {@code index}, or appends it if the list is shorter. */
    public static <T> void setOrAdd(List<T> list, T element, int index) {
        if (index < list.size()) {
            list.set(index, element);
        } else {
            list.add(element);
        }
    }
}
