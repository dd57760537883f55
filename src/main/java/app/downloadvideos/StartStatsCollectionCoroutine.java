/*
 * Coroutine body that starts stats collection for the view model. When loadJob is null, it passes
 * a CollectStatsCoroutine to F_2.B with the value from d0_2.i and stores the returned job in
 * loadJob. Later runs find loadJob set and return without starting anything.
 */
package app.downloadvideos;

import Df.C_2;
import Df.F_2;
import androidx.lifecycle.d0_2;

public final class StartStatsCollectionCoroutine extends df.i_2 implements kf.f_2 {
    public final DownloadVideosSettingsViewModel this$0;

    public StartStatsCollectionCoroutine(DownloadVideosSettingsViewModel downloadVideosSettingsViewModel, bf.d_2 continuation) {
        super(2, continuation);
        this.this$0 = downloadVideosSettingsViewModel;
    }

    @Override
    public final bf.d_2 create(Object obj, bf.d_2 continuation) {
        return new StartStatsCollectionCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance with the given continuation, runs its body at once and returns
        // Xe.x_2.a whatever the body returns.
        StartStatsCollectionCoroutine startStatsCollectionCoroutine = (StartStatsCollectionCoroutine) create((C_2) obj, (bf.d_2) obj2);
        Xe.x_2 unit = Xe.x_2.a;
        startStatsCollectionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cf.a_2 coroutineSingleton = cf.a_2.COROUTINE_SUSPENDED;
        Z3.v_2.S(obj);
        DownloadVideosSettingsViewModel downloadVideosSettingsViewModel = this.this$0;
        // Collection is started only once per view model
        if (downloadVideosSettingsViewModel.loadJob == null) {
            downloadVideosSettingsViewModel.loadJob = F_2.B(d0_2.i(downloadVideosSettingsViewModel), null, null, new CollectStatsCoroutine(downloadVideosSettingsViewModel, null), 3);
        }
        return Xe.x_2.a;
    }
}
