/*
 * Small list helpers: an identity-based add, a first-match search and a null-or-empty test.
 */
package com.ixvevio.core.utility;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class ListUtil {
    private ListUtil() {
    }

    /**
     * Adds the item unless this very instance is already in the list.
     */
    public static <T> void safeAddExact(List<T> list, T item) {
        for (int i = 0, size = list.size(); i < size; i++) {
            // Compares with ==, not equals, so an equal but different instance is still added; the
            // scan is linear in the list size.
            if (list.get(i) == item)
                return;
        }
        list.add(item);
    }

    public static <T> T firstOrDefault(Iterable<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item))
                return item;
        }
        // Null is also the result when the matching item is itself null.
        return null;
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
