/*
 * Static helpers that take RxJava Func1 callbacks for the work on each item. map, groupBy, find
 * and min each walk the items once in iteration order, and isEmpty also accepts null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * Small collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** True for null and for an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T, R> List<R> map(Collection<? extends T> items, Func1<? super T, ? extends R> function) {
        // Sized to the input, so the list never grows; a null items throws NullPointerException
        // here.
        List<R> result = new ArrayList<>(items.size());
        for (T item : items) {
            result.add(function.call(item));
        }
        return result;
    }

    /** Groups by key, keeping the order in which keys and items first appear. */
    public static <T, K> Map<K, List<T>> groupBy(Collection<? extends T> items, Func1<? super T, ? extends K> key) {
        Map<K, List<T>> groups = new LinkedHashMap<>();
        for (T item : items) {
            // Keys match by equals and hashCode. A null key forms its own group, since
            // LinkedHashMap allows one null key.
            K k = key.call(item);
            List<T> group = groups.get(k);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(k, group);
            }
            group.add(item);
        }
        return groups;
    }

    /** The first item that matches, or null. */
    public static <T> T find(Collection<? extends T> items, Func1<? super T, Boolean> predicate) {
        for (T item : items) {
            // The predicate's Boolean is unboxed, so a predicate that returns null throws
            // NullPointerException.
            if (predicate.call(item)) {
                return item;
            }
        }
        return null;
    }

    /** The first item with the smallest key, or null when there are none. */
    public static <T, K extends Comparable<? super K>> T min(Collection<? extends T> items, Func1<? super T, K> key) {
        T best = null;
        K bestKey = null;
        for (T item : items) {
            K k = key.call(item);
            // The strict < keeps the earlier item on a tie: keys 3, 1, 1 pick the second item.
            if (best == null || k.compareTo(bestKey) < 0) {
                best = item;
                bestKey = k;
            }
        }
        return best;
    }
}
