/*
 * Captures an int, one extra object and change flags, then on invoke casts the object to the type
 * the chosen composable expects and calls it with the composer. Case 0 passes plain text to the
 * bottom bar label, case 1 passes a string to a titled row, and every other index treats the
 * object as a k0.q_2 for the styled block.
 */
package app.flow;

import java.io.Serializable;

/** Recomposition restart lambdas for composables taking an int and one more argument. */
public final class ComposeRestartBlockWithData implements kf.f_2 {
    public final int caseIndex;
    public final int intValue;
    /**
     * Stored untyped and cast only inside invoke, so a payload that does not match the selected
     * case fails there with ClassCastException, not at construction.
     */
    public final Object payload;
    public final int changedFlags;

    /**
     * caseIndex is stored as given; passing 2 or more here routes to the styled block, which then
     * needs a k0.q_2 payload.
     */
    public ComposeRestartBlockWithData(int intValue, Serializable payload, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.intValue = intValue;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseIndex to 2, the default branch, and takes the payload first, unlike the general
     * constructor's order.
     */
    public ComposeRestartBlockWithData(k0.q_2 payload, int intValue, int changedFlags) {
        caseIndex = 2;
        this.payload = payload;
        this.intValue = intValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int index = this.caseIndex;
        Y.o_2 composer1 = (Y.o_2) composer;
        ((Integer) changed).getClass();
        switch (index) {
            case 0:
                {
                    // Same flag rule as every case: bit 0 is forced on, so 4 becomes 5, before the
                    // value goes to Y.d_2.Z.
                    int i = Y.d_2.Z(this.changedFlags | 1);
                    app.text.PlainText plainText = (app.text.PlainText) this.payload;
                    BottomBarComposables.BottomBarLabel(intValue, plainText, composer1, i);
                    return Xe.x_2.a;
                }
            case 1:
                {
                    int i = Y.d_2.Z(this.changedFlags | 1);
                    app.texts.TextRows.TitledRow(intValue, (String) this.payload, composer1, i);
                    return Xe.x_2.a;
                }
            default:
                {
                    // In this variant intValue carries the changed flags and changedFlags the defaults mask.
                    int i = Y.d_2.Z(intValue | 1);
                    k0.q_2 payload = (k0.q_2) this.payload;
                    // Argument order differs from the other cases: adjusted flags, then raw
                    // changedFlags, then composer, with the payload last.
                    app.texts.TextBlocks.StyledBlock(i, this.changedFlags, composer1, payload);
                    return Xe.x_2.a;
                }
        }
    }
}
