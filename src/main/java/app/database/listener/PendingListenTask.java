/*
 * Runs as a Callable for a repo and tag. It first gets a QuerySpec from n_2.d. If that yields a
 * query, it passes the query to repo.f.m, builds a b_2 operation from the query's params at
 * Path2.EMPTY, and returns the list that n_2.e produces for it.
 */
package app.database.listener;

import com.google.firebase.database.core.operation.OperationSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import query.QuerySpec;

public class PendingListenTask implements Callable {
    public final com.google.firebase.database.core.n_2 repo;
    public final Tag tag;

    public PendingListenTask(com.google.firebase.database.core.n_2 repo, Tag tag) {
        this.repo = repo;
        this.tag = tag;
    }

    @Override
    public Object call() {
        List list;
        QuerySpec query = com.google.firebase.database.core.n_2.d(repo, tag);
        // With no query for the tag, nothing is sent to repo.f and an empty immutable list is
        // returned.
        if (query != null) {
            repo.f.m(query);
            com.google.firebase.database.core.operation.b_2 operation = new com.google.firebase.database.core.operation.b_2(OperationSource.a(query.params),
                    Path2.EMPTY);
            list = com.google.firebase.database.core.n_2.e(repo, query, operation);
        } else {
            list = Collections.emptyList();
        }
        return list;
    }
}
