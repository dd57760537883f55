// Video SDK value supplier (missing from the SDK copy).
package com.calvofen.sdk.utils;

public interface Execute<TYPE> {
    TYPE call();
}
