/*
 * Suspend lambda of arity seven that merges six inputs into the view model's uiState: the loaded
 * AllSettings, two strings, a list and two booleans. Calling b creates a fresh instance bound to
 * the given continuation and copies the six inputs into its fields. It then runs invokeSuspend at
 * once, which reads them back and writes a copied SettingsState. Nothing here suspends, and b
 * returns Unit.
 */
package app.settings;

import app.pages.load.AllSettings;
import java.io.Serializable;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsStateUpdate extends SuspendLambda implements kf.k {
    /**
     * These fields carry b's arguments into invokeSuspend on the new instance. They are set only
     * in b.
     */
    public AllSettings L$0;
    public String L$1;
    public List L$2;
    public boolean Z$0;
    public String L$3;
    public boolean Z$1;
    public final SettingsViewModel viewModel;

    public SettingsStateUpdate(SettingsViewModel settingsViewModel, Continuation continuation) {
        // The arity 7 counts the six inputs plus the continuation that b receives last.
        super(7, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Serializable obj7) {
        AllSettings allSettings = (AllSettings) obj;
        String str = (String) obj2;
        List list = (List) obj3;
        boolean booleanValue = ((Boolean) obj4).booleanValue();
        String str2 = (String) obj5;
        boolean booleanValue2 = ((Boolean) obj6).booleanValue();
        // A new instance per call keeps each invocation's inputs apart from this instance's
        // fields.
        SettingsStateUpdate settingsStateUpdate = new SettingsStateUpdate(this.viewModel, (Continuation) obj7);
        settingsStateUpdate.L$0 = allSettings;
        settingsStateUpdate.L$1 = str;
        settingsStateUpdate.L$2 = list;
        settingsStateUpdate.Z$0 = booleanValue;
        settingsStateUpdate.L$3 = str2;
        settingsStateUpdate.Z$1 = booleanValue2;
        settingsStateUpdate.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z3.v_2.S(obj);
        AllSettings allSettings = this.L$0;
        String str = this.L$1;
        List list = this.L$2;
        boolean z = this.Z$0;
        String str2 = this.L$3;
        boolean z2 = this.Z$1;
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        Object value;
        SettingsState settingsState;
        // The loop retries until compareAndSet succeeds against the value it just read, so a
        // concurrent writer's change is reread rather than lost.
        do {
            value = mutableStateFlow.getValue();
            // The inputs go into these copy argument positions: z first, str third, list fourth,
            // allSettings fifth, z2 tenth and str2 eleventh, with false in the second position.
            settingsState = SettingsState.copy$default((SettingsState) value, z, false, str, list, allSettings, null, null, false, false, z2, str2, 482);
        } while (!mutableStateFlow.compareAndSet(value, settingsState));
        return Unit.INSTANCE;
    }
}
