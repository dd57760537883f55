// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux; Android) ExoPlayerLib";
    }
}
