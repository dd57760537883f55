// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2;

public final class C {
    public static final int CONTENT_TYPE_MOVIE = 3;
    public static final int USAGE_MEDIA = 1;
}
