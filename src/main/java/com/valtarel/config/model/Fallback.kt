package com.valtarel.config.model

// Fills values missing in this instance from the given fallback.
interface Fallback<T> {
    /**
     * Implementations return this on null and keep their own non-null values.
     */
    fun merge(other: T?): T
}
