/*
 * Table indexed by WeightUnit ordinal, holding 1 for KG, 2 for LBS and 0 for any other unit.
 */
package app.settings;

import units.WeightUnit;

// Maps WeightUnit ordinals to switch case indexes.
public abstract class WeightUnitSwitchMap {
    public static final int[] $SwitchMap$units$WeightUnit;

    static {
        int[] ordinals = new int[WeightUnit.values().length];
        // Each store is guarded, so a constant missing from WeightUnit at run time leaves its slot
        // at 0.
        try {
            ordinals[WeightUnit.KG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[WeightUnit.LBS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$units$WeightUnit = ordinals;
    }
}
