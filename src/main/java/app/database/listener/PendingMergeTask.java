/*
 * Runs as a Callable that applies node at path for the query found from repo and tag. The child
 * path relative to that query decides which QuerySpec is handed, together with node, to repo.f.j.
 * A d_2 operation at that child path, carrying node, then yields the returned list. Without a
 * query, an empty list comes back.
 */
package app.database.listener;

import com.google.firebase.database.core.operation.OperationSource;
import com.google.firebase.database.snapshot.Node;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import query.QuerySpec;

public class PendingMergeTask implements Callable {
    public final com.google.firebase.database.core.n_2 repo;
    public final Node node;
    public final Path2 path;
    public final Tag tag;

    public PendingMergeTask(com.google.firebase.database.core.n_2 repo, Tag tag, Path2 path, Node node) {
        this.repo = repo;
        this.tag = tag;
        this.path = path;
        this.node = node;
    }

    @Override
    public Object call() {
        QuerySpec query = com.google.firebase.database.core.n_2.d(repo, tag);
        List list;
        if (query != null) {
            Path2 childPath = Path2.getRelative(query.path, path);
            // An empty child path keeps the found query with its own params; any other path gets a
            // fresh query from QuerySpec.forPath(path).
            QuerySpec newQuery = childPath.isEmpty() ? query : QuerySpec.forPath(path);
            repo.f.j(newQuery, node);
            com.google.firebase.database.core.operation.d_2 operation = new com.google.firebase.database.core.operation.d_2(OperationSource.a(query.params),
                    childPath, node);
            list = com.google.firebase.database.core.n_2.e(repo, query, operation);
        } else {
            // When no query is found, neither repo.f nor n_2.e is called.
            list = Collections.emptyList();
        }
        return list;
    }

}
