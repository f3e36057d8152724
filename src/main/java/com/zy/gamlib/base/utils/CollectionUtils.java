/*
 * Null-tolerant emptiness checks in which a null collection counts as empty.
 */
package com.zy.gamlib.base.utils;

import java.util.Collection;

public class CollectionUtils {
    public static final boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static final boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
