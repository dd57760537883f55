/*
 * Click handlers for the settings screen, one per id, each acting on the shared view model. The
 * toggles read the current DownloadVideosSettingsState from state to pick the new value and log an
 * event through preferences. They then either start a coroutine or raise the turn-off dialog flag
 * in stateFlow. Ids 2 and 3 answer the dialog, and the default id starts navigation back.
 */
package app.downloadvideos;

import Df.F_2;
import Gf.A0_2;
import androidx.lifecycle.d0_2;

public final class SettingsAction implements kf.a_2 {
    public final int id;
    public final DownloadVideosSettingsViewModel viewModel;

    public SettingsAction(DownloadVideosSettingsViewModel downloadVideosSettingsViewModel, int i) {
        this.id = i;
        this.viewModel = downloadVideosSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                DownloadVideosSettingsViewModel downloadVideosSettingsViewModel = this.viewModel;
                // Flips the shown value. If state says downloads are on, z is false, the off event
                // is logged and only the dialog flag is raised.
                boolean z = !((DownloadVideosSettingsState) downloadVideosSettingsViewModel.state.getValue()).downloadVideos;
                String str = z ? "download_videos_settings_video_on" : "download_videos_settings_video_off";
                downloadVideosSettingsViewModel.preferences.logEvent(str);
                if (z) {
                    // Enabling skips the dialog and passes an EnableDownloadVideosCoroutine to
                    // F_2.B with the value from d0_2.i.
                    F_2.B(d0_2.i(downloadVideosSettingsViewModel), null, null, new EnableDownloadVideosCoroutine(downloadVideosSettingsViewModel, null), 3);
                } else {
                    // Turning downloads off asks for confirmation first
                    A0_2 mutableStateFlowState = downloadVideosSettingsViewModel.stateFlow;
                    // Retries with a fresh read until k accepts the old value and the copy; mask 7
                    // keeps the stats and settings and sets only the flag, to true.
                    while (true) {
                        Object value = mutableStateFlowState.getValue();
                        if (mutableStateFlowState.k(value, InternalState.copy$default((InternalState) value, null, null, null, true, 7))) {
                            break;
                        }
                    }
                }
                return Xe.x_2.a;
            case 1:
                DownloadVideosSettingsViewModel downloadVideosSettingsViewModel2 = this.viewModel;
                // The new only-Wi-Fi value is computed once, so the logged event name and the
                // coroutine argument agree.
                boolean z2 = !((DownloadVideosSettingsState) downloadVideosSettingsViewModel2.state.getValue()).onlyWifi;
                String str2 = z2 ? "download_videos_settings_wifi_only_on" : "download_videos_settings_wifi_only_off";
                downloadVideosSettingsViewModel2.preferences.logEvent(str2);
                F_2.B(d0_2.i(downloadVideosSettingsViewModel2), null, null, new SetOnlyWifiCoroutine(downloadVideosSettingsViewModel2, z2, null), 3);
                return Xe.x_2.a;
            case 2:
                DownloadVideosSettingsViewModel downloadVideosSettingsViewModel3 = this.viewModel;
                downloadVideosSettingsViewModel3.preferences.logEvent("download_videos_settings_video_off_cancel");
                A0_2 mutableStateFlowState2 = downloadVideosSettingsViewModel3.stateFlow;
                // Same retry pattern as opening the dialog, but it writes false, clearing the flag
                // without changing the settings.
                while (true) {
                    Object value2 = mutableStateFlowState2.getValue();
                    if (mutableStateFlowState2.k(value2, InternalState.copy$default((InternalState) value2, null, null, null, false, 7))) {
                        break;
                    }
                }
                return Xe.x_2.a;
            case 3:
                DownloadVideosSettingsViewModel downloadVideosSettingsViewModel4 = this.viewModel;
                downloadVideosSettingsViewModel4.preferences.logEvent("download_videos_settings_video_off_confirm");
                // Two separate jobs are started: the setting change goes to F_2.B with the d0_2.i
                // value, while clearing downloaded videos goes to applicationScope.
                F_2.B(d0_2.i(downloadVideosSettingsViewModel4), null, null, new DisableDownloadVideosCoroutine(downloadVideosSettingsViewModel4, null), 3);
                F_2.B(downloadVideosSettingsViewModel4.applicationScope, null, null, new ClearDownloadedVideosCoroutine(downloadVideosSettingsViewModel4, null), 3);
                return Xe.x_2.a;
            // Ids 4 and above, and negative ids, land here and only start NavigateBackCoroutine,
            // with no event logged.
            default:
                DownloadVideosSettingsViewModel downloadVideosSettingsViewModel5 = this.viewModel;
                F_2.B(d0_2.i(downloadVideosSettingsViewModel5), null, null, new NavigateBackCoroutine(downloadVideosSettingsViewModel5, null), 3);
                return Xe.x_2.a;
        }
    }
}
