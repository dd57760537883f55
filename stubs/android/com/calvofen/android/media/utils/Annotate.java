// Video SDK documentation marker (missing from the SDK copy); it changes nothing at run time.
package com.calvofen.android.media.utils;

public @interface Annotate {
}
