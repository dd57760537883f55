// Video SDK mapping step of its list helpers (missing from the SDK copy).
package com.calvofen.sdk.utils;

public interface MapCallback<ORIGINAL, OUT> {
    OUT apply(ORIGINAL original);
}
