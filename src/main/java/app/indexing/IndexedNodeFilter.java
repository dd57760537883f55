/*
 * Serves four roles chosen by mode at construction: a limited-window node filter, a builder of a
 * U_2 from its fields, and posting a runnable on the view of a side sheet or a bottom sheet. In
 * the filter role, updateChild and updateFullNode keep at most number children that pass the range
 * test of the UserSession in delegate. Those children are ordered by the Index in target, in
 * reverse when flag is set, and adds, removals and changes are reported to an optional
 * accumulator. The two sheet roles share scheduleUpdate, which stores the latest state in number
 * and uses flag to post the runnable once. The fields delegate, target, number and flag change
 * meaning with mode.
 */
package app.indexing;

import tasks.TaskRunnable;

import events.ChildChangeAccumulator;

import views.ViewHelper;

import query.Change;
import query.ChangeType;
import query.QueryParams;

import snapshot.ChildKey;
import snapshot.ChildrenNode;
import snapshot.EmptyNode;
import snapshot.Index;
import snapshot.IndexedNode;
import snapshot.NamedNode;
import snapshot.Node;
import snapshot.PriorityIndex;

import android.view.View;

import com.google.android.gms.common.api.internal.U_2;
import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.common.internal.I_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import session.UserSession;

import filter.CompleteChildSource;
import filter.NodeFilter;

import indexed.IndexedFilter;

import paths.Path;

import sheets.SettleRunnable;

import features.ApiFeature;

import utils.Utilities;

import collection.EntryKeyIterator;
import collection.SortedNodeSet;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class IndexedNodeFilter implements NodeFilter {
    // Selects the role of this instance: 0 side sheet, 1 limited filter, 2 call builder, 3 bottom sheet.
    public final int mode;
    /**
     * Mode 1 holds the UserSession that tests range membership and carries the wrapped
     * IndexedFilter; modes 0 and 3 hold the runnable that scheduleUpdate posts; mode 2 needs it
     * non-null before build.
     */
    public Object delegate;
    /**
     * The Index that orders children in mode 1, the sheet behavior in modes 0 and 3, and an
     * ApiFeature array in mode 2.
     */
    public Object target;
    /**
     * The child limit in mode 1, the latest state passed to scheduleUpdate in modes 0 and 3, and a
     * value handed to U_2 in mode 2.
     */
    public int number;
    /**
     * In mode 1 it reverses order, so the window keeps the last children in index order. In modes
     * 0 and 3 it marks the runnable as posted, and in mode 2 it is handed to U_2.
     */
    public boolean flag;

    /**
     * Mode 2 leaves delegate, target, number and flag at their defaults; they must be set before
     * build, which rejects a null delegate.
     */
    public IndexedNodeFilter() {
        this.mode = 2;
    }

    /**
     * Always true: children outside the limited window are removed.
     */
    @Override
    public final boolean filtersNodes() {
        return true;
    }

    /**
     * Valid only when delegate is a UserSession (mode 1); its filter is the IndexedFilter used
     * while the window is below the limit.
     */
    @Override
    public final IndexedFilter getIndexedFilter() {
        return (IndexedFilter) ((UserSession) this.delegate).filter;
    }

    @Override
    public final Index getIndex() {
        return (Index) this.target;
    }

    @Override
    public final IndexedNode updateChild(IndexedNode completeSnap, ChildKey key, Node newChild,
                               Path source, CompleteChildSource affectedTree, ChildChangeAccumulator optChildChangeAccumulator) {
        Node fbC;
        Node completeChild;
        // A child rejected by the range test is treated as deleted, so a value moving out of range
        // removes its key from the window.
        NamedNode childChange = new NamedNode(key, newChild);
        UserSession indexedFilter = (UserSession) this.delegate;
        if (!indexedFilter.matches(childChange)) {
            fbC = EmptyNode.EMPTY;
        } else {
            fbC = newChild;
        }
        // When the stored child already equals the filtered value, the same snapshot object is
        // returned unchanged.
        Node oldChild = completeSnap.node.getImmediateChild(key);
        if (oldChild.equals(fbC)) {
            return completeSnap;
        }
        completeChild = completeSnap.node;
        int oldChildrenCount = completeChild.getChildCount();
        Index index = (Index) this.target;
        // Below the limit there is room for any child, so the plain indexed filter applies the
        // update without evicting anything.
        if (oldChildrenCount < this.number) {
            return ((IndexedFilter) indexedFilter.filter).updateChild(completeSnap, key, fbC, source, affectedTree, optChildChangeAccumulator);
        }
        // From here the window is full; the assertion requires the child count to equal the limit
        // exactly.
        Utilities.hardAssert(completeChild.getChildCount() == this.number);
        NamedNode changeBound = new NamedNode(key, fbC);
        // boundsToCheck is the edge a newcomer would push out: the smallest entry when reverse,
        // the largest otherwise. In a full window of priorities 1, 2, 3 without reverse, it is the
        // child at 3.
        boolean reverse = this.flag;
        NamedNode boundsToCheck;
        if (reverse) {
            if (completeChild instanceof ChildrenNode) {
                completeSnap.ensureIndexed();
                // Depending on a check of childSet against IndexedNode.FALLBACK, the edge comes
                // either from the ChildrenNode's key order or from the index-sorted child set.
                if (I_2.m(completeSnap.childSet, IndexedNode.FALLBACK)) {
                    ChildKey lastSmallKey = (ChildKey) ((ChildrenNode) completeChild).children.getMinKey();
                    Node lastSmallChild = completeChild.getImmediateChild(lastSmallKey);
                    boundsToCheck = new NamedNode(lastSmallKey, lastSmallChild);
                } else {
                    SortedNodeSet completeSet = completeSnap.childSet;
                    boundsToCheck = (NamedNode) completeSet.map.getMinKey();
                }
            } else {
                // Only a ChildrenNode yields an edge; any other node kind leaves it null.
                boundsToCheck = null;
            }
        } else {
            if (completeChild instanceof ChildrenNode) {
                completeSnap.ensureIndexed();
                if (I_2.m(completeSnap.childSet, IndexedNode.FALLBACK)) {
                    ChildKey greatestSmallKey = (ChildKey) ((ChildrenNode) completeChild).children.getMaxKey();
                    Node greatestSmallChild = completeChild.getImmediateChild(greatestSmallKey);
                    boundsToCheck = new NamedNode(greatestSmallKey, greatestSmallChild);
                } else {
                    SortedNodeSet completeSet = completeSnap.childSet;
                    boundsToCheck = (NamedNode) completeSet.map.getMaxKey();
                }
            } else {
                boundsToCheck = null;
            }
        }
        // inRange tests the filtered value, so an emptied child is judged as an empty node under
        // its key.
        boolean inRange = indexedFilter.matches(changeBound);
        // Case one: the key is already in the window, so the change may keep it there, or push it
        // out and let the best child outside the window in.
        if (completeChild.hasChild(key)) {
            // oldNextChild is the previous value of the changed child; it becomes the old snapshot
            // of a reported change or removal.
            Node oldNextChild = completeChild.getImmediateChild(key);
            // Skip children that are the changed key or already in the window.
            NamedNode farEnough = affectedTree.getChildAfterChild(index, boundsToCheck, reverse);
            while (farEnough != null && (farEnough.name.equals(key) || completeChild.hasChild(farEnough.name))) {
                farEnough = affectedTree.getChildAfterChild(index, farEnough, reverse);
            }
            // remainsFirst >= 0 means the new value still sorts at or before the best outside
            // candidate in the window's direction; with no candidate it is 1, so the child stays.
            // Example, limit 3, window 1, 2, 3, next outside 4: child 2 becoming 3.5 stays because
            // compare(4, 3.5) > 0, and becoming 5 leaves so that 4 enters.
            int remainsFirst;
            if (farEnough == null) {
                remainsFirst = 1;
            } else if (!reverse) {
                remainsFirst = index.compare(farEnough, changeBound);
            } else {
                remainsFirst = index.compare(changeBound, farEnough);
            }
            // Staying in the window reports CHILD_CHANGED, with the new and old values wrapped
            // under PriorityIndex.
            if (inRange && !fbC.isEmpty() && remainsFirst >= 0) {
                if (optChildChangeAccumulator != null) {
                    IndexedNode curSnap = new IndexedNode(fbC, (Index) PriorityIndex.INSTANCE);
                    IndexedNode oldSnap = new IndexedNode(oldNextChild, (Index) PriorityIndex.INSTANCE);
                    ChildChangeAccumulator optChanges = optChildChangeAccumulator;
                    optChanges.trackChildChange(new Change(ChangeType.CHILD_CHANGED, curSnap, key, oldSnap));
                }
                return completeSnap.updateChild(key, fbC);
            }
            // Otherwise the child is dropped and reported as CHILD_REMOVED, which leaves the
            // window one short until a candidate is admitted.
            if (optChildChangeAccumulator != null) {
                IndexedNode curSnap = new IndexedNode(oldNextChild, (Index) PriorityIndex.INSTANCE);
                ChildChangeAccumulator optChanges = optChildChangeAccumulator;
                optChanges.trackChildChange(new Change(ChangeType.CHILD_REMOVED, curSnap, key, null));
            }
            completeSnap = completeSnap.updateChild(key, EmptyNode.EMPTY);
            // The candidate fills the freed slot only if it passes the range test; otherwise the
            // window stays one below the limit.
            if (farEnough != null && indexedFilter.matches(farEnough)) {
                ChildKey nextKey = farEnough.name;
                Node nextChild = farEnough.node;
                if (optChildChangeAccumulator != null) {
                    IndexedNode nextChildSnap = new IndexedNode(nextChild, (Index) PriorityIndex.INSTANCE);
                    ChildChangeAccumulator optChanges = optChildChangeAccumulator;
                    optChanges.trackChildChange(new Change(ChangeType.CHILD_ADDED, nextChildSnap, nextKey, null));
                }
                return completeSnap.updateChild(nextKey, nextChild);
            }
            return completeSnap;
        } else if (fbC.isEmpty() || !inRange) {
            return completeSnap;
        } else {
            // Case three: a new in-range child enters only if it sorts at or before the edge in
            // the window's direction, and then it replaces the edge. Example, no reverse, window
            // 1, 2, 3: a child at 2.5 gives compare(3, 2.5) >= 0, so 3 is removed and 2.5 is
            // added.
            if (reverse) {
                if (index.compare(changeBound, boundsToCheck) >= 0) {
                    // The edge's removal is reported before the newcomer's addition; the snapshot
                    // itself adds first and then removes.
                    if (optChildChangeAccumulator != null) {
                        ChildKey smallestInChildKey = boundsToCheck.name;
                        IndexedNode prevChildSnap = new IndexedNode(boundsToCheck.node, (Index) PriorityIndex.INSTANCE);
                        ChildChangeAccumulator optChanges = optChildChangeAccumulator;
                        optChanges.trackChildChange(new Change(ChangeType.CHILD_REMOVED, prevChildSnap, smallestInChildKey, null));
                        IndexedNode changeSnap = new IndexedNode(fbC, (Index) PriorityIndex.INSTANCE);
                        ChildChangeAccumulator optChanges2 = optChildChangeAccumulator;
                        optChanges2.trackChildChange(new Change(ChangeType.CHILD_ADDED, changeSnap, key, null));
                    }
                    return completeSnap.updateChild(key, fbC).updateChild(boundsToCheck.name, EmptyNode.EMPTY);
                }
                return completeSnap;
            }
            if (index.compare(boundsToCheck, changeBound) >= 0) {
                if (optChildChangeAccumulator != null) {
                    ChildKey greatestInChildKey = boundsToCheck.name;
                    IndexedNode nextChildSnap = new IndexedNode(boundsToCheck.node, (Index) PriorityIndex.INSTANCE);
                    ChildChangeAccumulator optChanges = optChildChangeAccumulator;
                    optChanges.trackChildChange(new Change(ChangeType.CHILD_REMOVED, nextChildSnap, greatestInChildKey, null));
                    IndexedNode changeSnap = new IndexedNode(fbC, (Index) PriorityIndex.INSTANCE);
                    ChildChangeAccumulator optChanges2 = optChildChangeAccumulator;
                    optChanges2.trackChildChange(new Change(ChangeType.CHILD_ADDED, changeSnap, key, null));
                }
                return completeSnap.updateChild(key, fbC).updateChild(boundsToCheck.name, EmptyNode.EMPTY);
            }
            return completeSnap;
        }
    }

    /**
     * Rebuilds the window from a complete new snapshot. A leaf or an empty node becomes an empty
     * node under this index; otherwise children are walked in index order and only those inside
     * the range are kept, up to number of them.
     */
    @Override
    public final IndexedNode updateFullNode(IndexedNode oldSnap, IndexedNode newSnap, ChildChangeAccumulator optChangeAccumulator) {
        IndexedNode oldSnapComplete;
        Node newChild = newSnap.node;
        boolean filtersNodes = newChild.isLeafNode();
        Index index = (Index) this.target;
        UserSession indexedFilter = (UserSession) this.delegate;
        if (filtersNodes || newChild.isEmpty()) {
            EmptyNode emptyChildren = EmptyNode.EMPTY;
            oldSnapComplete = new IndexedNode(emptyChildren, index);
        } else {
            EmptyNode emptyChildren = EmptyNode.EMPTY;
            // Starts from the new children with the priority cleared, keeping newSnap's index and
            // child set, then deletes unwanted children one at a time.
            IndexedNode filtered = new IndexedNode(newChild.updatePriority(emptyChildren), newSnap.index, newSnap.childSet);
            Iterator iterator;
            NamedNode startPost;
            NamedNode endPost;
            int direction;
            // Reverse walks from the largest child and swaps the posts; direction -1 flips each
            // comparison so the same loop works against the swapped posts.
            if (this.flag) {
                newSnap.ensureIndexed();
                if (I_2.m(newSnap.childSet, IndexedNode.FALLBACK)) {
                    iterator = newChild.reverseIterator();
                } else {
                    SortedNodeSet newChildSet = newSnap.childSet;
                    iterator = new EntryKeyIterator(newChildSet.map.reverseIterator(), 0);
                }
                startPost = (NamedNode) indexedFilter.endPost;
                endPost = (NamedNode) indexedFilter.startPost;
                direction = -1;
            } else {
                iterator = newSnap.iterator();
                startPost = (NamedNode) indexedFilter.startPost;
                endPost = (NamedNode) indexedFilter.endPost;
                direction = 1;
            }
            // Example, limit 2, children a, b, c, d in order, start post at b and end post after
            // d: a precedes the start post and is removed, b and c are counted, and d is removed
            // because the count already reached 2.
            int count = 0;
            boolean foundStartPost = false;
            // Keep at most the limit of children inside the range, drop all others.
            while (iterator.hasNext()) {
                NamedNode next = (NamedNode) iterator.next();
                // Once the start post has been reached it stays reached, so later children are
                // checked only against the count and the end post.
                if (!foundStartPost && index.compare(startPost, next) * direction <= 0) {
                    foundStartPost = true;
                }
                if (foundStartPost && count < this.number && index.compare(next, endPost) * direction <= 0) {
                    count++;
                    continue;
                }
                filtered = filtered.updateChild(next.name, EmptyNode.EMPTY);
            }
            // oldSnapComplete holds the result of both branches. It is passed with oldSnap and the
            // accumulator to the delegate's indexed filter, then returned.
            oldSnapComplete = filtered;
        }
        ((IndexedFilter) indexedFilter.filter).updateFullNode(oldSnap, oldSnapComplete, optChangeAccumulator);
        return oldSnapComplete;
    }

    /**
     * Ignores the new priority and returns the snapshot as given.
     */
    @Override
    public final IndexedNode updatePriority(IndexedNode oldSnap, Node newPriority) {
        return oldSnap;
    }

    public IndexedNodeFilter(QueryParams queryParams) {
        this.mode = 1;
        this.delegate = new UserSession(queryParams);
        this.target = queryParams.index;
        throw new IllegalArgumentException("Cannot get limit if limit has not been set");
    }

    /**
     * Side sheet mode: delegate is a TaskRunnable built around this instance, posted later by
     * scheduleUpdate.
     */
    public IndexedNodeFilter(SideSheetBehavior sideSheetBehavior) {
        this.mode = 0;
        this.target = sideSheetBehavior;
        this.delegate = new TaskRunnable(this, 5);
    }

    /**
     * Bottom sheet mode: delegate is a SettleRunnable built around this instance, posted later by
     * scheduleUpdate.
     */
    public IndexedNodeFilter(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 3;
        this.target = bottomSheetBehavior;
        this.delegate = new SettleRunnable(this, 1);
    }

    /**
     * Hands I_2.a the message and whether delegate is non-null, then constructs a U_2 from this
     * instance, target, flag and number.
     */
    public final U_2 build() {
        I_2.a("execute parameter required", (u_2) this.delegate != null);
        return new U_2(this, (ApiFeature[]) this.target, this.flag, this.number);
    }

    /**
     * Stores state in number on every call while the referenced view is live. It posts the
     * runnable on that view's next animation frame only when flag is clear, so repeated calls
     * before the runnable runs post it once and the last state wins. This method sets flag but
     * never clears it. Mode 0 uses the side sheet, and every other mode takes the bottom sheet
     * branch.
     */
    public final void scheduleUpdate(int state) {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                Reference weakReference = sideSheetBehavior.p;
                // While the reference is null or cleared, nothing happens and the state is not
                // stored.
                if (weakReference != null && weakReference.get() != null) {
                    this.number = state;
                    if (!this.flag) {
                        View view = (View) sideSheetBehavior.p.get();
                        TaskRunnable runnable = (TaskRunnable) this.delegate;
                        WeakHashMap weakHashMap = ViewHelper.viewMap;
                        view.postOnAnimation(runnable);
                        this.flag = true;
                    }
                }
                break;
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                Reference weakReference2 = bottomSheetBehavior.U;
                if (weakReference2 != null && weakReference2.get() != null) {
                    this.number = state;
                    if (!this.flag) {
                        View view2 = (View) bottomSheetBehavior.U.get();
                        SettleRunnable runnable2 = (SettleRunnable) this.delegate;
                        WeakHashMap weakHashMap2 = ViewHelper.viewMap;
                        view2.postOnAnimation(runnable2);
                        this.flag = true;
                    }
                }
                break;
        }
    }
}
