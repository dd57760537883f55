// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource implements DataSource {
    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new DefaultHttpDataSource();
        }
    }
}
