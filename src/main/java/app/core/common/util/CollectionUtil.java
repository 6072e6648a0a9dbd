/*
 * Small functional helpers over plain collections; the Visitor and Condition interfaces let the
 * pools pass listener notifiers and filters as objects.
 */
package app.core.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Visiting and filtering of collections. forEach visits a copy, so a visitor may change the
 * collection it walks.
 */
public final class CollectionUtil {

    public interface Visitor<T> {
        void visit(T o);
    }

    public interface Condition<T> {
        boolean test(T o);
    }

    public interface EntryCondition {
        boolean test(Object key, Object value);
    }

    public static <T> void forEach(Collection<T> items, Visitor<? super T> visitor) {
        // Costs one ArrayList per call; items are visited in the source's iteration order.
        for (T item : new ArrayList<>(items)) {
            visitor.visit(item);
        }
    }

    /**
     * Keeps the items that pass and removes the rest.
     */
    public static <T> void filter(Collection<T> items, Condition<T> condition) {
        // Removal goes through the iterator, so the collection must support it: an immutable list
        // throws UnsupportedOperationException at the first failing item.
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (!condition.test(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Keeps the entries that pass and removes the rest.
     */
    public static <K, V> void filterEntries(Map<K, V> map, EntryCondition condition) {
        // The same rule as filter applies, here to the map's entry set.
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            if (!condition.test(entry.getKey(), entry.getValue())) {
                iterator.remove();
            }
        }
    }

    public static <T> T first(Collection<T> items) {
        Iterator<T> iterator = items.iterator();
        // Returns null both for an empty collection and when the first item is null; for a set,
        // first means first in its iteration order.
        return iterator.hasNext() ? iterator.next() : null;
    }
}
