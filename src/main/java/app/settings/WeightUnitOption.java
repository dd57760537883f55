/*
 * Pairs a WeightUnit with its title resource; kind 0 of LazyItemContent reads both to draw a row
 * and to report its unit.
 */
package app.settings;

import units.WeightUnit;
import text.TextResource;
import internal.Intrinsics;

public final class WeightUnitOption {
    public final WeightUnit weightUnit;
    public final TextResource title;

    public WeightUnitOption(WeightUnit weightUnit, TextResource title) {
        // weightUnit must be non-null; title is stored unchecked.
        Intrinsics.checkNotNullParameter(weightUnit, "weightUnit");
        this.weightUnit = weightUnit;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeightUnitOption)) {
            return false;
        }
        WeightUnitOption weightUnitOption = (WeightUnitOption) obj;
        // Units compare by identity, which is enough for enum constants; titles compare through
        // areEqual, which also accepts two nulls.
        if (this.weightUnit != weightUnitOption.weightUnit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, weightUnitOption.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title.hashCode() is called directly, so hashCode needs a non-null title; the result is
        // the title's hash plus 31 times the unit's hash.
        return this.title.hashCode() + (this.weightUnit.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Option(weightUnit=" + this.weightUnit + ", title=" + this.title + ")";
    }
}
