/*
 * No-argument callback that hands the wrapped option's weightUnit to onClick and returns Unit.
 */
package app.settings;

import functions.Function0;
import functions.Function1;
import stdlib.Unit;
import units.WeightUnit;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final WeightUnitOption option;

    public ItemClickAction(Function1 onClick, WeightUnitOption option, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind only tells instances apart; LazyItemContent
        // builds kind 0 for the row and kind 1 for the radio button.
        switch (this.kind) {
            case 0:
                WeightUnit weightUnit = this.option.weightUnit;
                this.onClick.invoke(weightUnit);
                return Unit.INSTANCE;
            default:
                WeightUnit weightUnit2 = this.option.weightUnit;
                this.onClick.invoke(weightUnit2);
                return Unit.INSTANCE;
        }
    }
}
