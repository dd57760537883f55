/*
 * Lets a caller write Stream.of(c).map(f) over any collection. The collection reference is stored
 * as given rather than copied, so map sees its contents at the time map is called.
 */
package com.calvofen.sdk.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * of wraps a collection. map returns a new ArrayList in iteration order.
 */
public class Stream<TYPE> {

    private final Collection<TYPE> collection;

    private Stream() {
        collection = new ArrayList<>();
    }

    public <OUT> Collection<OUT> map(MapCallback<TYPE, OUT> callback) {
        ArrayList<OUT> result = new ArrayList<>();
        for (TYPE item: collection) {
            result.add(callback.apply(item));
        }

        return result;
    }

    public static <TYPE> Stream<TYPE> of(Collection<TYPE> collection) {
        return new Stream<>(collection);
    }

    private Stream(Collection<TYPE> collection) {
        this.collection = collection;
    }
}
