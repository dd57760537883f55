package app.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics

// Fails with the given expression texts when the entry or its factory is null.
public fun defaultViewModelProviderFactory(entry: NavBackStackEntry?, entryExpression: String?, factoryExpression: String?): ViewModelProvider.Factory {
    // The check throws with entryExpression before the !! is reached.
    Intrinsics.checkExpressionValueIsNotNull(entry, entryExpression)
    val factory = entry!!.defaultViewModelProviderFactory
    Intrinsics.checkExpressionValueIsNotNull(factory, factoryExpression)
    return factory
}
