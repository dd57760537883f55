// Video SDK media engine statistics (missing from the SDK copy): whose they are and their raw JSON.
package com.calvofen.android.media.utils;

public class MediaStats {
    public String userId;
    public String stats;
}
