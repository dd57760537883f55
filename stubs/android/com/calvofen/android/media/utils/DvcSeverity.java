// Video SDK enum (missing from the SDK copy): the media engine's alarm severity.
package com.calvofen.android.media.utils;

public enum DvcSeverity {
    UNKNOWN
}
