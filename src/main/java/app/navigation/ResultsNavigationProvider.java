/*
 * Supplies the navigation items for results. resultsNavItem is a fixed static value, navItemsFlow
 * is built once in the constructor from the session's chatState, and navItems wraps that stored
 * flow in a new FlowWrapper on each call.
 */
package app.navigation;

import app.actions.NavAction;
import app.chat.FlowWrapper;
import app.menu.NavItem;
import app.menu.NavItemProvider;
import app.menu.NavSection;
import app.session.ClientProvider;
import app.session.SessionRepository;

import com.lantalia.valtarel.nuffield.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class ResultsNavigationProvider implements NavItemProvider {
    public static final NavItem resultsNavItem = new NavItem(NavSection.Results,
            R.string.results, R.drawable.ic_graph_primary_24, NavAction.OpenResults);
    public final Flow navItemsFlow;

    public ResultsNavigationProvider(SessionRepository sessionRepository) {
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        // sessionRepository must also be a ClientProvider, or this cast throws ClassCastException.
        this.navItemsFlow = Gf.x_2.n(
                new FlowWrapper(((ClientProvider) sessionRepository).chatState, 15));
    }

    @Override
    public final Flow navItems() {
        return new FlowWrapper(this.navItemsFlow, 14);
    }
}
