/*
 * FlowCollector that writes each emitted value into a SettingsViewModel, with variant choosing the
 * target. Variant 0 stores each SettingsEvent in eventState. Any other variant treats the value as
 * a Boolean and folds it into the uiState SettingsState. Each emit completes without suspending
 * and returns Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsStateCollector implements FlowCollector {
    // Selects which view model state the collected values are written to
    public final int variant;
    public final SettingsViewModel viewModel;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                SettingsEvent settingsEvent = (SettingsEvent) obj;
                this.viewModel.eventState.setValue(settingsEvent);
                return Unit.INSTANCE;
            }
            default: {
                // A null or non-Boolean emission throws here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                Object value;
                SettingsState settingsState;
                // Read-copy-compareAndSet loop: if another writer changes uiState between getValue
                // and compareAndSet, the loop rereads and rebuilds the copy, so that concurrent
                // change is not overwritten.
                do {
                    value = mutableStateFlow.getValue();
                    settingsState = (SettingsState) value;
                } while (!mutableStateFlow.compareAndSet(value,
                        SettingsState.copy$default(settingsState, false, booleanValue, null, null, null, null, null, false, false, false, null,
                        2045)));
                return Unit.INSTANCE;
            }
        }
    }

    public SettingsStateCollector(SettingsViewModel settingsViewModel, int i) {
        this.variant = i;
        this.viewModel = settingsViewModel;
    }
}
