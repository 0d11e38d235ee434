/*
 * Static helpers for lists. Most run a Function2 predicate over each element to test for a match,
 * filter, or find one element. Others copy or wrap a value in a new mutable ArrayList. Two work on
 * Item objects: one groups them by key, the other checks that their indexes run without gaps.
 */
package allo.ua.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import functions.Function2;

public class CollectionUtils {

    /**
     * Stops at the first match. An empty list gives false, and a null list throws.
     */
    public static <T> boolean anyMatch(List<T> list, Function2<T> function) {
        for (T t : list) {
            if (function.apply(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null argument yields an empty list. Otherwise the result is a new list, so adding or
     * removing items does not affect the argument.
     */
    public static <T> ArrayList<T> copyList(List<T> list) {
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    public static <T> ArrayList<T> wrapInList(T object) {
        // Wrapping the singleton list gives a mutable list that can be added to.
        return new ArrayList<>(Collections.singletonList(object));
    }

    /**
     * Matching elements keep their input order; the argument list is not changed.
     */
    public static <T> List<T> filter(List<T> list, Function2<T> function) {
        List<T> result = new ArrayList<>();
        for (T t : list) {
            if (function.apply(t)) {
                result.add(t);
            }
        }

        return result;
    }

    public static <T> T findFirst(List<T> list, Function2<T> function) {
        // Returns null both when nothing matches and when the matching element is itself null, so
        // callers cannot tell these apart.
        if (list == null) {
            return null;
        }
        for (T t : list) {
            if (function.apply(t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Groups items by {@link items.Item#getKey() key}, objects with the same key are collected
     * together to another list and added to {@link Map}.
     *
     * @param list list to process
     * @return ListMap object, where each key is {@link items.Item#getKey() item's key}
     */
    public static <T extends items.Item> Map<String, List<T>> groupByKey(List<T> list) {
        // HashMap gives no key order, but each inner list keeps items in their input order. A null
        // key is allowed and collects all items that have none.
        Map<String, List<T>> listMap = new HashMap<>();
        
        for (T item : list) {
            String key = item.getKey();
            if (!listMap.containsKey(key)) {
                List<T> itemsWithSameKey = new ArrayList<>();
                itemsWithSameKey.add(item);
                listMap.put(key, itemsWithSameKey);
            } else {
                listMap.get(key).add(item);
            }
        }
        
        return listMap;
    }
    
    // Every pair of neighbours must differ in index by exactly one.
    public static boolean isConsecutive(List<? extends items.Item> list) {
        int i = 0;
        boolean consecutive = true;
        // Empty and single-element lists give true. Indexes 3,4,5 give true; 3,5 or 5,4 give
        // false. The loop keeps running after a mismatch, but the result stays false.
        while (i < list.size() - 1) {
            consecutive = consecutive && list.get(i + 1).getIndex() - list.get(i).getIndex() == 1;
            i++;
        }
        return consecutive;
    }
    
    /**
     * Gives true when no element satisfies the predicate, including for an empty list. Every
     * element is tested; there is no early exit.
     */
    public static <T> boolean noneMatch(List<T> list, Function2<T> function) {
        List<T> copy = new ArrayList<>();
        for (T t : list) {
            if (function.apply(t)) {
                copy.add(t);
            }
        }
        return copy.isEmpty();
    }
}
