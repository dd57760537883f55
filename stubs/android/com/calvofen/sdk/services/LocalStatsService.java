// Video SDK local statistics service (missing from the SDK copy): the media engine's statistics for a peer.
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.utils.MediaStats;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.stats.LocalStats;

public class LocalStatsService extends AbstractCalvofenService {
    public LocalStatsService(SdkEnvironmentHolder holder) {
        super(holder);
    }

    public LocalStats getLocalStats(String peerId) {
        MediaSDK media = CalvofenSDK.mediaDevice().getMedia();
        MediaStats stats = null == media ? null : media.getMediaStats(peerId);
        if (null == stats) throw new IllegalStateException("No statistics for " + peerId);
        return new LocalStats(stats);
    }
}
