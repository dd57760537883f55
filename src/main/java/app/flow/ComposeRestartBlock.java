/*
 * Holds one int argument and a set of change flags, then, when invoked with a composer, calls one
 * of six composables with that same int. The composable is chosen by caseIndex. Indexes 0 to 4
 * each map to a fixed composable, and every other value falls to the program section.
 */
package app.flow;

import app.sections.Sections;

import app.program.ProgramComposables;

/** Recomposition restart lambdas for composables taking one int; {@code caseIndex} selects the composable. */
public final class ComposeRestartBlock implements kf.f_2 {
    /**
     * Picks the target in invoke: 0 badge, 1 icon, 2 indexed widget, 3 section header, 4 section
     * body, anything else program section.
     */
    public final int caseIndex;
    public final int value;
    /**
     * Never forwarded as stored: each case sets bit 0 before handing the value to Y.d_2.Z, so 6
     * becomes 7 while 7 stays 7.
     */
    public final int changedFlags;

    public ComposeRestartBlock(int value, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int index = this.caseIndex;
        // The composer must be a Y.o_2, otherwise the cast throws ClassCastException before any
        // case runs.
        Y.o_2 composer1 = (Y.o_2) composer;
        ((Integer) changed).intValue();
        switch (index) {
            case 0:
                {
                    int i = Y.d_2.Z(changedFlags | 1);
                    BottomBarComposables.BottomBarBadge(value, composer1, i);
                    return Xe.x_2.a;
                }
            case 1:
                {
                    int i = Y.d_2.Z(changedFlags | 1);
                    BottomBarComposables.BottomBarIcon(value, composer1, i);
                    return Xe.x_2.a;
                }
            case 2:
                {
                    int i = Y.d_2.Z(changedFlags | 1);
                    app.widgets.Widgets.IndexedWidget(value, composer1, i);
                    return Xe.x_2.a;
                }
            case 3:
                {
                    int i = Y.d_2.Z(changedFlags | 1);
                    Sections.SectionHeader(value, composer1, i);
                    return Xe.x_2.a;
                }
            case 4:
                {
                    int i = Y.d_2.Z(changedFlags | 1);
                    Sections.SectionBody(value, composer1, i);
                    return Xe.x_2.a;
                }
            // Also catches out-of-range indexes such as -1 or 9, so a wrong caseIndex renders the
            // program section instead of throwing.
            default:
                {
                    int i = Y.d_2.Z(changedFlags | 1);
                    ProgramComposables.ProgramSection(value, composer1, i);
                    return Xe.x_2.a;
                }
        }
    }
}
