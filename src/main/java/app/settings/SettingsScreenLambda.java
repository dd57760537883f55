/*
 * Function2 that, when invoked with a Composer, re-runs FlowUtils.SettingsScreen with a captured
 * settings entry, five Function1 content slots and four Function0 callbacks. The constructor only
 * stores its arguments, and invoke forwards them unchanged.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.components.FlowUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda implements Function2 {
    public final SettingsEntry item;
    public final Function0 onClick;
    public final Function0 onEdit;
    public final Function0 onSelect;
    public final Function0 onSwitch;
    public final int changedFlags;
    public final Function1 iconContent;
    public final Function1 leadingContent;
    public final Function1 summaryContent;
    public final Function1 titleContent;
    public final Function1 valueContent;

    /**
     * The parameter order differs from the field order. The sixth argument is onClick and the
     * seventh is leadingContent, which matches the order invoke passes them to SettingsScreen, so
     * keep the two in step when adding slots.
     */
    public SettingsScreenLambda(SettingsEntry settingsEntry, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function1 function15, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.item = settingsEntry;
        this.titleContent = function1;
        this.summaryContent = function12;
        this.iconContent = function13;
        this.valueContent = function14;
        this.onClick = function0;
        this.leadingContent = function15;
        this.onSelect = function02;
        this.onSwitch = function03;
        this.onEdit = function04;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of changedFlags is set before the value goes through Y.d_2.Z.
        FlowUtils.SettingsScreen(this.item, this.titleContent, this.summaryContent, this.iconContent, this.valueContent, this.onClick, this.leadingContent, this.onSelect, this.onSwitch, this.onEdit, composer, Y.d_2.Z(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
