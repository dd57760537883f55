// Video SDK filter step of its list helpers (missing from the SDK copy).
package com.calvofen.sdk.utils;

public interface MapFilter<ORIGINAL> {
    boolean apply(ORIGINAL original);
}
