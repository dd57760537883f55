// Video SDK documentation marker (missing from the SDK copy); it changes nothing at run time.
package com.calvofen.sdk.utils;

public @interface FromSDK {
}
