package home.tiles;

import Df.E0_2;
import Gf.A0_2;
import G8.PreferencesScope;
import G8.ProgramRepository;
import app.settings.LazyInitializer;
import ae.UserSession;
import app.core.ApplicationHolder;
import h4.TimeConstants;
import app.core.support.MultiHolder;
import lf.Intrinsics;

/**
 * Drives the home tiles screen. It exposes a tile stream built from a lazily created upstream
 * mapped through LoadTilesFlow, and a UI state read by currentState. It also keeps a separate
 * TilesState holder that reset and refresh update. start launches the LoadSettingsJob and
 * RefreshJob coroutines at most once each. refresh also asks the sync manager to sync two targets
 * and replaces any running SyncJob, and onEvent launches one HandleEventJob per event. Every
 * coroutine is launched on the scope returned by androidx.lifecycle.d0_2.i(this).
 */
public final class TilesViewModel extends BaseViewModel {
    public static final UiState INITIAL_UI_STATE = new UiState(true, false, null, yf.g_2.b, yf.g_2.b, null);
    public static final TilesState DEFAULT_STATE = new TilesState(true, null, false, false);

    public final Pd.SyncManager syncManager;
    public final UserSession eventSink;
    public final MultiHolder resources;
    public final ProgramRepository dateFormatter;
    public final ApplicationHolder analytics;
    public final db.Navigator navigator;
    public final TimeConstants tracker;
    public final PreferencesScope clock;

    public final Xe.m_2 tilesFlow;
    public final Xe.m_2 settingsLazy;
    public final A0_2 mutableState;
    public final Y.c0_2 uiState;
    public E0_2 settingsJob;
    public E0_2 refreshJob;
    public E0_2 trackingJob;

    public TilesViewModel(
            yd.IntakeSettingsRepository intakeSettingsRepository,
            Pd.SyncManager syncManager,
            UserSession eventSink,
            MultiHolder resources,
            ProgramRepository dateFormatter,
            ApplicationHolder analytics,
            db.Navigator navigator,
            TimeConstants tracker,
            PreferencesScope clock) {
        super(navigator, tracker);
        // Only intakeSettingsRepository, syncManager and navigator are null-checked; the other
        // dependencies are stored as passed.
        Intrinsics.checkNotNullParameter(intakeSettingsRepository, "intakeSettingsRepository");
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.syncManager = syncManager;
        this.eventSink = eventSink;
        this.resources = resources;
        this.dateFormatter = dateFormatter;
        this.analytics = analytics;
        this.navigator = navigator;
        this.tracker = tracker;
        this.clock = clock;
        LazyInitializer initializer = new LazyInitializer(9, intakeSettingsRepository, this);
        // The tile upstream is not built here: the initializer holding the intake settings
        // repository is wrapped, and its value is first read in tiles().
        this.tilesFlow = V5.d_2.c0(initializer);
        this.settingsLazy = V5.d_2.c0(new hc.LazyFactory(this, 5));
        // mutableState starts at DEFAULT_STATE and uiState at INITIAL_UI_STATE. They are separate
        // holders, and reset and refresh write only mutableState.
        this.mutableState = Gf.x_2.c(DEFAULT_STATE);
        Y.O_2 dispatcher = Y.O_2.f;
        this.uiState = Y.d_2.N(INITIAL_UI_STATE, dispatcher);
    }

    @Override
    public final Gf.j_2 tiles() {
        // Each call reads the same upstream from tilesFlow and wraps it with a fresh LoadTilesFlow
        // mapper.
        Gf.j_2 tilesUpstream = (Gf.j_2) this.tilesFlow.getValue();
        LoadTilesFlow mapper = new LoadTilesFlow(this, null);
        return new Gf.C_2(tilesUpstream, mapper);
    }

    @Override
    public final UiState currentState() {
        return (UiState) this.uiState.getValue();
    }

    @Override
    public final void start() {
        // Each job field is checked before launching, so calling start again does not launch a
        // second copy. Because these fields are never cleared, a job that has finished is not
        // relaunched either.
        if (this.settingsJob == null) {
            this.settingsJob = Df.F_2.B(androidx.lifecycle.d0_2.i(this),
                    null, null, new LoadSettingsJob(this, null), 3);
        }
        if (this.trackingJob == null) {
            this.trackingJob = Df.F_2.B(androidx.lifecycle.d0_2.i(this),
                    null, null, new RefreshJob(this, null), 3);
        }
    }

    @Override
    public final void reset() {
        A0_2 flow;
        TilesState current;
        // Keeps rereading the current TilesState and calling k with it and its copy until k
        // returns true.
        do {
            flow = this.mutableState;
            current = (TilesState) flow.getValue();
        } while (!flow.k(current, TilesState.copy(current, null, false, false, 7)));
    }

    @Override
    public final void refresh() {
        // Tracking happens before any state change or sync request.
        this.tracker.track("today");
        A0_2 flow;
        TilesState current;
        // Same retry loop as in reset, with different copy arguments.
        do {
            flow = this.mutableState;
            current = (TilesState) flow.getValue();
        } while (!flow.k(current, TilesState.copy(current, null, true, false, 11)));
        Pd.PrimarySyncTarget primary = Pd.PrimarySyncTarget.INSTANCE;
        Pd.SecondarySyncTarget secondary = Pd.SecondarySyncTarget.INSTANCE;
        Pd.SyncTarget[] targets = {primary, secondary};
        // Both targets go into one SyncRequest. The cast below requires syncManager to be a
        // Pd.DefaultSyncManager at run time; otherwise it throws ClassCastException.
        Pd.SyncRequest request = new Pd.SyncRequest(Ye.J_2.t0(targets), true);
        ((Pd.DefaultSyncManager) this.syncManager).requestSync(request);
        // The previous refresh job is cancelled and cleared before the new SyncJob is launched, so
        // refreshJob holds only the latest refresh's job.
        Df.u0_2 parentJob = this.refreshJob;
        if (parentJob != null) {
            parentJob.cancel(null);
        }
        this.refreshJob = null;
        this.refreshJob = Df.F_2.B(androidx.lifecycle.d0_2.i(this),
                null, null, new SyncJob(this, null), 3);
    }

    @Override
    public final void onEvent(TileEvent event) {
        // The cast runs before the null check, so any TileEvent that is not an ItemSelectedEvent
        // fails with ClassCastException. The launched HandleEventJob is not stored, so each event
        // runs in its own job and none is cancelled later.
        ItemSelectedEvent key = (ItemSelectedEvent) event;
        Intrinsics.checkNotNullParameter(key, "key");
        Df.F_2.B(androidx.lifecycle.d0_2.i(this),
                null, null, new HandleEventJob(key, this, null), 3);
    }
}
