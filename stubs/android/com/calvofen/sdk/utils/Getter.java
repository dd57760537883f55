// Video SDK value getter (missing from the SDK copy).
package com.calvofen.sdk.utils;

public interface Getter<TYPE> {
    TYPE get();
}
