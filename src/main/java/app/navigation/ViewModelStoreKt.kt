package app.navigation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics

// Fails with the given expression texts when the entry or its store is null.
public fun viewModelStore(entry: NavBackStackEntry?, entryExpression: String?, storeExpression: String?): ViewModelStore {
    // The check throws with entryExpression before the !! is reached.
    Intrinsics.checkExpressionValueIsNotNull(entry, entryExpression)
    val store = entry!!.viewModelStore
    Intrinsics.checkExpressionValueIsNotNull(store, storeExpression)
    return store
}
