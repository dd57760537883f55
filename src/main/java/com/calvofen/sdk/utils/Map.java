/*
 * Static helpers that run a caller-supplied callback over an array, list or set to collect
 * results, keep matching elements, return the first match or call it for side effects. Each
 * collecting method builds a fresh ArrayList in the source's iteration order and leaves the input
 * untouched. A null input throws NullPointerException from the for-each loop.
 */
package com.calvofen.sdk.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Map {

    public static <ORIGINAL> List<ORIGINAL> filter(ORIGINAL[] iterable, MapFilter<ORIGINAL> callback) {
        ArrayList<ORIGINAL> result = new ArrayList<>();
        for (ORIGINAL o : iterable) {
            if (callback.apply(o)) {
                result.add(o);
            }
        }
        return result;
    }

    /**
     * Returns the first element for which the filter is true, or null when none match; a matching
     * element that is itself null also gives null.
     */
    public static <ORIGINAL> ORIGINAL find(List<ORIGINAL> iterable, MapFilter<ORIGINAL> callback) {
        for (ORIGINAL o : iterable) {
            if (callback.apply(o)) return o;
        }

        return null;
    }

    /**
     * Exact match with null handled on both sides: a null content matches only a null element,
     * e.g. isIn(null, {"a", null}) is true while isIn("a", {null}) is false.
     */
    public static boolean isIn(String content, String[] iterable) {
        for (String array : iterable) {
            if (array == null && content == null) return true;
            if (array != null && array.equals(content)) return true;
        }

        return false;
    }

    /**
     * Same null rule as isIn but compares with equalsIgnoreCase, so "ABC" matches an element
     * "abc".
     */
    public static boolean isInInsensitive(String content, String[] iterable) {
        for (String array : iterable) {
            if (array == null && content == null) return true;
            if (array != null && array.equalsIgnoreCase(content)) return true;
        }

        return false;
    }

    public static <ORIGINAL, OUT> List<OUT> map(List<ORIGINAL> iterable, MapCallback<ORIGINAL, OUT> callback) {
        ArrayList<OUT> result = new ArrayList<>();
        for (ORIGINAL origin : iterable) {
            result.add(callback.apply(origin));
        }
        return result;
    }

    public static <ORIGINAL, OUT> List<OUT> map(ORIGINAL[] iterable, MapCallback<ORIGINAL, OUT> callback) {
        ArrayList<OUT> result = new ArrayList<>();
        for (ORIGINAL origin : iterable) {
            result.add(callback.apply(origin));
        }
        return result;
    }

    public static <ORIGINAL, OUT> List<OUT> map(Set<ORIGINAL> iterable, MapCallback<ORIGINAL, OUT> callback) {
        ArrayList<OUT> result = new ArrayList<>();
        for (ORIGINAL origin : iterable) {
            result.add(callback.apply(origin));
        }
        return result;
    }

    public static <ORIGINAL> List<ORIGINAL> filter(List<ORIGINAL> iterable, MapFilter<ORIGINAL> callback) {
        ArrayList<ORIGINAL> result = new ArrayList<>();

        for (ORIGINAL original : iterable) {
            if (callback.apply(original)) result.add(original);
        }

        return result;
    }

    /**
     * Each element's exception is caught and printed so the remaining elements are still
     * processed; only Exception subclasses are caught, so an Error still stops the loop.
     */
    public static <ORIGINAL> void safeApply(List<ORIGINAL> origin, Callback<ORIGINAL> callback) {
        for (ORIGINAL original : origin) {
            try {
                callback.apply(original);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
