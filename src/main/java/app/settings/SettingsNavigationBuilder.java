/*
 * Registers the settings screen as a navigation destination on a builder. addDestinations wraps a
 * new SettingsScreenComposable in a g0.c_2 and builds a D3.j_2 from four values: the D3.i_2 that
 * n5.a_2.h finds in builder.g, the SettingsDestination class reference, Ye.y_2.a and that content.
 * It then adds destination.a() to builder.i. The constructor only forwards its list to
 * FeatureNavigation.
 */
package app.settings;

import app.navigation.FeatureNavigation;
import com.lantalia.valtarel.core.navigation.BottomBarDestination;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsNavigationBuilder extends FeatureNavigation {
    @Override
    public final void addDestinations(C3.L_2 builder, e1.k layoutDirection) {
        // Both parameters are checked first, so a null builder or layout direction throws before
        // anything is added.
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        g0.c_2 screenContent = SettingsComposables.screenContent;
        Ye.y_2 typeMap = Ye.y_2.a;

        SettingsScreenComposable content = new SettingsScreenComposable();

        // Wrap the screen in a composable lambda for the navigation DSL
        final g0.c_2 composableContent = new g0.c_2(-1554848433, content, true);

        final D3.j_2 destination = new D3.j_2(
                (D3.i_2) n5.a_2.h(builder.g, D3.i_2.class),
                lf.y_2.a(BottomBarDestination.SettingsDestination.class),
                typeMap,
                composableContent
        );
        // The four optional fields are cleared explicitly before a() builds the entry that is
        // added.
        destination.i = null;
        destination.j = null;
        destination.k = null;
        destination.l = null;

        builder.i.add(destination.a());
    }

    public SettingsNavigationBuilder(List list) {
        super(list);
    }
}
