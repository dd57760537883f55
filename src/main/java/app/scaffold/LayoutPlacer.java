/*
 * Serves two unrelated Function1 jobs chosen by branch: branch 0 lays out the items along a row,
 * and every other branch tells whether a map entry's value is among the items.
 */
package app.scaffold;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LayoutPlacer implements Function1 {

    public final int branch;
    public final ArrayList items;

    public LayoutPlacer(int branch, ArrayList items) {
        this.branch = branch;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (branch) {
            case 0: {
                // Places the measured items side by side, left to right
                H0.Y_2 placementScope = (H0.Y_2) p1;
                ArrayList placeables = this.items;
                Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
                Iterator it = placeables.iterator();
                int xOffset = 0;

                while (it.hasNext()) {
                    H0.Z_2 placeable = (H0.Z_2) it.next();
                    H0.Y_2.g(placementScope, placeable, xOffset, 0);
                    // x grows by each item's a: with a values 40, 30 and 50, the items land at x
                    // 0, 40 and 70, all at y 0.
                    xOffset = xOffset + placeable.a;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Tells whether the entry's UUID value is in the list
                Map.Entry entry = (Map.Entry) p1;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                Object uuidObj = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(uuidObj, "component2(...)");
                // A value that is not a UUID fails the cast and throws; contains uses equals, so
                // an equal UUID matches even when it is a different instance.
                UUID uuid = (UUID) uuidObj;
                return Boolean.valueOf(this.items.contains(uuid));
            }
        }
    }
}
