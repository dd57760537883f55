/*
 * Writes newly combined stats and settings into the view model's stateFlow. h receives the space
 * stats, video stats and settings, stores them in a fresh instance and runs its body. The body
 * copies the current InternalState with those three values and keeps the turn-off dialog flag.
 */
package app.downloadvideos;

import app.education.media.SpaceTakenStats;
import app.education.media.VideosStats;
import app.pages.load.DownloadVideosSettings;
import Gf.A0_2;

public final class UpdateInternalStateCoroutine extends df.i_2 implements kf.h_2 {
    public SpaceTakenStats L$0;
    public VideosStats L$1;
    public DownloadVideosSettings L$2;
    public final DownloadVideosSettingsViewModel this$0;

    public UpdateInternalStateCoroutine(DownloadVideosSettingsViewModel downloadVideosSettingsViewModel, bf.d_2 continuation) {
        super(4, continuation);
        this.this$0 = downloadVideosSettingsViewModel;
    }

    /**
     * Arguments arrive as space stats, video stats, settings, continuation; copy$default takes
     * video stats first, so the body swaps the first two back.
     */
    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        SpaceTakenStats spaceTakenStats = (SpaceTakenStats) obj;
        VideosStats videosStats = (VideosStats) obj2;
        DownloadVideosSettings downloadVideosSettings = (DownloadVideosSettings) obj3;
        UpdateInternalStateCoroutine updateInternalStateCoroutine = new UpdateInternalStateCoroutine(this.this$0, (bf.d_2) obj4);
        updateInternalStateCoroutine.L$0 = spaceTakenStats;
        updateInternalStateCoroutine.L$1 = videosStats;
        updateInternalStateCoroutine.L$2 = downloadVideosSettings;
        Xe.x_2 unit = Xe.x_2.a;
        updateInternalStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cf.a_2 coroutineSingleton = cf.a_2.COROUTINE_SUSPENDED;
        Z3.v_2.S(obj);
        SpaceTakenStats spaceTakenStats = this.L$0;
        VideosStats videosStats = this.L$1;
        DownloadVideosSettings downloadVideosSettings = this.L$2;
        A0_2 mutableStateFlowState = this.this$0.stateFlow;
        // Replaces the stats and settings, keeps the dialog flag
        while (true) {
            Object value = mutableStateFlowState.getValue();
            // Mask 8 keeps the current dialog flag, so the false passed here is ignored and an
            // open dialog survives a stats update.
            if (mutableStateFlowState.k(value, InternalState.copy$default((InternalState) value, videosStats, spaceTakenStats, downloadVideosSettings, false, 8))) {
                return Xe.x_2.a;
            }
        }
    }
}
