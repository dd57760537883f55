// Video SDK enum (missing from the SDK copy): the media engine's alarms.
package com.calvofen.android.media.utils;

public enum DvcAlarm {
    UNKNOWN
}
