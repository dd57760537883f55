// Video SDK one-value callback (missing from the SDK copy).
package com.calvofen.sdk.utils;

public interface Callback<TYPE> {
    void apply(TYPE value);
}
