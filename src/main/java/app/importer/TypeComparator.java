package app.importer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds comparators that order objects by the first registered type they are
 * an instance of, and objects of the same type by that type's comparator.
 */
public final class TypeComparator {

    private TypeComparator() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<Class<?>, Comparator<?>> comparators = new LinkedHashMap<>();

        /**
         * Places the instances of {@code type} after those of the types registered
         * before, ordered among themselves by {@code comparator}.
         */
        public <T> Builder forType(Class<T> type, Comparator<? super T> comparator) {
            comparators.put(type, comparator);
            return this;
        }

        /**
         * Completes the comparator: objects of no registered type come last, ordered
         * by {@code fallback}.
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public <T> Comparator<T> orElse(Comparator<? super T> fallback) {
            List<Class<?>> types = new ArrayList<>(comparators.keySet());
            List<Comparator<?>> orders = new ArrayList<>(comparators.values());
            orders.add(fallback);
            return (a, b) -> {
                int rankA = rank(types, a);
                int rankB = rank(types, b);
                if (rankA != rankB) {
                    return Integer.compare(rankA, rankB);
                }
                return ((Comparator) orders.get(rankA)).compare(a, b);
            };
        }

        private static int rank(List<Class<?>> types, Object object) {
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).isInstance(object)) {
                    return i;
                }
            }
            return types.size();
        }
    }
}
