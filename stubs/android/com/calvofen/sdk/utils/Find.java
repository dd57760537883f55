// Video SDK lookup by key (missing from the SDK copy).
package com.calvofen.sdk.utils;

public interface Find<KEY, VALUE> {
    VALUE find(KEY key);
}
