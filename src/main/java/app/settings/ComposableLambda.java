/*
 * Composable callback that takes a composer and renders the stored content, header and modifier
 * through either ListUtils.listItem or ComposableHelper.section, as chosen by kind.
 */
package app.settings;

import functions.Function0;
import functions.Function2;
import lists.ListUtils;
import runtime.ComposeHelpers;
import runtime.UiComposer;
import sections.ComposableHelper;
import stdlib.Unit;
import ui.Modifier;

public final class ComposableLambda implements Function2 {
    public final int kind;
    public final Function0 content;
    public final Function0 header;
    public final Modifier modifier;
    public final int flags;

    public ComposableLambda(Function0 content, Function0 header, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.header = header;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        UiComposer uiComposer = (UiComposer) composerArg;
        ((Integer) changedArg).getClass();
        switch (currentKind) {
            case 0:
                // Bit 1 is set on the stored flags before updateChangedFlags. Kind 0 goes to
                // listItem and every other kind to section, with otherwise identical arguments.
                int updateChangedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
                Function0 function0 = this.header;
                ListUtils.listItem(this.content, function0, this.modifier, uiComposer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposeHelpers.updateChangedFlags(this.flags | 1);
                Function0 function02 = this.header;
                ComposableHelper.section(this.content, function02, this.modifier, uiComposer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
