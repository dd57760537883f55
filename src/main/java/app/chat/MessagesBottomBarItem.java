/*
 * Bottom-bar entry for the messages destination, with its route, icon, label and badge fixed at
 * construction; it is never reported as selectable.
 */
package app.chat;

import app.defaults.DefaultValueFactory;
import app.navigation.BottomBarItem;
import app.text.ResourceText;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;
import com.lantalia.valtarel.nuffield.R;

import kotlin.jvm.functions.Function0;

public final class MessagesBottomBarItem implements BottomBarItem {
    public final String route;
    public final DefaultValueFactory selectedIconProvider;
    public final int icon;
    public final ResourceText label;

    public MessagesBottomBarItem() {
        // The route comes from the MessagesDestination class; if that lookup gives null,
        // construction fails with IllegalArgumentException.
        String b = lf.y_2.a(BottomBarDestination.MessagesDestination.class).b();
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.route = b;
        // Stored as selectedIconProvider, but getBadge is what returns it.
        this.selectedIconProvider = new DefaultValueFactory(3);
        this.icon = R.drawable.ic_messages_24;
        this.label = new ResourceText(R.string.messages);
    }

    @Override
    public final int getIcon() {
        return this.icon;
    }

    @Override
    public final ResourceText getLabel() {
        return this.label;
    }

    @Override
    public final String getRoute() {
        return this.route;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final Function0 getBadge() {
        return this.selectedIconProvider;
    }
}
