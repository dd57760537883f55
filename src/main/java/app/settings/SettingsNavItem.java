/*
 * Describes the settings entry of the bottom navigation bar, computing every value once in the
 * constructor and returning it unchanged from the getters. The route comes from calling b() on
 * what lf.y_2.a returns for SettingsDestination. A null result throws IllegalArgumentException, so
 * no instance exists without a route. The icon is the cog drawable, the label is the settings
 * string resource, and visibility is fixed at true.
 */
package app.settings;

import app.defaults.DefaultValueFactory;
import app.text.ResourceText;
import com.lantalia.valtarel.core.navigation.BottomBarDestination;
import com.lantalia.valtarel.nuffield.R;
import kotlin.jvm.functions.Function0;

public final class SettingsNavItem implements db.ModuleRegistry {
        public final String route;
        public final DefaultValueFactory destinationFactory;
        public final int iconRes;
        public final ResourceText label;
        public final boolean visible;

        public SettingsNavItem() {
            String routeName = lf.y_2.a(BottomBarDestination.SettingsDestination.class).b();
            if (routeName == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            this.route = routeName;
            // One DefaultValueFactory is created here and stays the only factory for this item's
            // lifetime.
            this.destinationFactory = new DefaultValueFactory(17);
            this.iconRes = R.drawable.ic_cog_24;
            this.label = new ResourceText(R.string.settings);
            this.visible = true;
        }

        @Override // db.ModuleRegistry
        public final boolean isVisible() {
            return this.visible;
        }

        @Override // db.ModuleRegistry
        public final String getRoute() {
            return this.route;
        }

        @Override // db.ModuleRegistry
        public final int getIcon() {
            return this.iconRes;
        }

        @Override // db.ModuleRegistry
        public final ResourceText getLabel() {
            return this.label;
        }

        @Override // db.ModuleRegistry
        public final Function0 getDestinationFactory() {
            // Returns the same factory instance on every call.
            return this.destinationFactory;
        }
    }
