/*
 * Holds the collaborators and two state holders behind the download-videos settings screen.
 * stateFlow carries an InternalState that SettingsAction and UpdateInternalStateCoroutine replace.
 * state carries the DownloadVideosSettingsState whose toggle values SettingsAction reads. Both
 * start from the static defaults below, and loadJob is filled by StartStatsCollectionCoroutine
 * only while it is null.
 */
package app.downloadvideos;

import Df.C_2;
import Df.E0_2;
import Gf.A0_2;
import Y.O_2;
import Y.c0_2;
import androidx.lifecycle.j0_2;
import app.downloads.DownloadSettingsProvider;
import app.navigation.Navigator;
import app.pages.load.DownloadVideosSettings;
import app.pages.load.SettingsRepository;
import app.preferences.PreferencesScope;
import app.storage.Repository;
import app.tracking.TimeConstants;

public final class DownloadVideosSettingsViewModel extends j0_2 {
    /**
     * Null until stats collection starts; StartStatsCollectionCoroutine checks it before starting
     * a collection.
     */
    public E0_2 loadJob;
    public final C_2 applicationScope;
    public final PreferencesScope spaceStatsUseCase;
    public final c0_2 state;
    public final A0_2 stateFlow;
    public final PreferencesScope videoStatsUseCase;
    public final SettingsRepository videosRepository;
    public final Repository storageInfoProvider;
    public final Navigator navigator;
    /**
     * Despite its type name, SettingsAction uses this field for the logEvent calls made by the
     * toggle, cancel and confirm actions.
     */
    public final TimeConstants preferences;
    public final DownloadSettingsProvider downloadSettingsProvider;
    /**
     * Starting value for state: both toggles off and no turn-off dialog.
     */
    public static final DownloadVideosSettingsState defaultSettingsState = new DownloadVideosSettingsState(false, false, new SettingsStats(null, null), false);
    /**
     * Starting value for stateFlow: no stats yet, settings built from two false values, and the
     * dialog flag off.
     */
    public static final InternalState defaultInternalState = new InternalState(null, null, new DownloadVideosSettings(false, false), false);

    public DownloadVideosSettingsViewModel(SettingsRepository settingsRepository, PreferencesScope videoStatsUseCase, DownloadSettingsProvider downloadSettingsProvider, Repository repository, Navigator navigator, TimeConstants timeConstants, C_2 applicationScope, PreferencesScope spaceStatsUseCase) {
        lf.k.g(navigator, "navigator");
        lf.k.g(applicationScope, "applicationScope");
        this.videosRepository = settingsRepository;
        this.videoStatsUseCase = videoStatsUseCase;
        this.downloadSettingsProvider = downloadSettingsProvider;
        this.storageInfoProvider = repository;
        this.navigator = navigator;
        this.preferences = timeConstants;
        this.applicationScope = applicationScope;
        this.spaceStatsUseCase = spaceStatsUseCase;
        this.stateFlow = Gf.x_2.c(defaultInternalState);
        this.state = Y.d_2.N(defaultSettingsState, O_2.f);
    }
}
