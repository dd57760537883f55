// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent) {}

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource();
    }
}
