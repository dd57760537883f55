// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource);
    void prepare();
    void release();

    final class Builder {
        public Builder(Context context) {}

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public ExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
