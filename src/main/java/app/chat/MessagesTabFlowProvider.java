/*
 * Tab provider for the messages route whose items are built from the observed messages by a chain
 * of flow stages. Each getItems call builds a new chain from the repository, and nothing is kept
 * between calls.
 */
package app.chat;

import B7.u0_2;

import app.dashboard.DashboardLoadCoroutine;
import app.flow.FlowSwitch;
import app.messages.DatabaseHolder;
import app.messages.RepositoryFlow;
import app.messages.RepositoryFlowHandler;
import app.messages.RepositoryMapper;
import app.navigation.TabFlowProvider;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesTabFlowProvider implements TabFlowProvider {
    public final DatabaseHolder messagesRepository;
    public final String route;

    public MessagesTabFlowProvider(final DatabaseHolder messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messagesRepository = messagesRepository;
        String b = lf.y_2.a(BottomBarDestination.MessagesDestination.class).b();
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.route = b;
    }

    @Override
    public final Gf.j_2 getItems() {
        DatabaseHolder repository = this.messagesRepository;
        // Order of stages: the observed messages go through RepositoryMapper variant 1, then
        // RepositoryFlow variant 0 and Gf.x_2.n, then DashboardLoadCoroutine via Gf.x_2.A,
        // FlowSwitch variant 2, RepositoryFlowHandler, RepositoryFlow variant 1 and Gf.x_2.n
        // again, and finally MappedFlow variant 0. Each stage takes the previous one as its input.
        Gf.C_2 mapped = u0_2.o0(repository.messageDao.observeMessages(), new RepositoryMapper(repository, 1));
        Hf.n_2 latest = Gf.x_2.A(Gf.x_2.n(new RepositoryFlow(mapped, 0)), new DashboardLoadCoroutine(null, repository, 1));
        FlowSwitch flowSwitch = new FlowSwitch(latest, repository, 2);
        RepositoryFlowHandler handler = new RepositoryFlowHandler(repository, null, 0);
        Gf.C_2 handled = new Gf.C_2(flowSwitch, handler);
        Gf.j_2 distinct = Gf.x_2.n(new RepositoryFlow(handled, 1));
        return new MappedFlow(distinct, 0);
    }

    @Override
    public final String getRoute() {
        return this.route;
    }
}
