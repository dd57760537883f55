/*
 * Declares the storage operations that a persistence layer must provide. Writes are keyed by a
 * Path2 and a numeric write id, and queries are identified by a QuerySpec together with sets of
 * ChildKey. Any implementation has to supply overwrite, merge, removal, tracked-query and pruning
 * operations, plus runInTransaction, which runs a Callable and returns its result.
 */
package database.persistence;

import com.google.firebase.database.snapshot.Node;

import java.util.Set;
import java.util.concurrent.Callable;

import app.database.listener.Operation;
import app.database.listener.Path2;
import keys.ChildKey;
import query.QuerySpec;
import query.QueryState;

public interface PersistenceStorage {
    void applyOperation(Path2 path, Operation operation, long writeId);

    void applyServerOverwrite(Path2 path, Node node, long writeId);

    void overwriteTrackedQuery(QuerySpec querySpec, Node node);

    void pruneCache(QuerySpec querySpec);

    void removeWrite(long writeId);

    <T> T runInTransaction(Callable<T> callable);

    void saveUserMerge(Path2 path, Operation operation);

    void saveUserOverwrite(Path2 path, Operation operation);

    void setQueryActive(QuerySpec querySpec);

    void setQueryInactive(QuerySpec querySpec);

    void setTrackedKeys(QuerySpec querySpec, Set<ChildKey> set);

    void updateServerCache(Path2 path, Node node);

    void updateTrackedKeys(QuerySpec querySpec, Set<ChildKey> set, Set<ChildKey> set2);

    QueryState loadTrackedQuery(QuerySpec querySpec);
}
