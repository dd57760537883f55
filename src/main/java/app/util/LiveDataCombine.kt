package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** LiveData helpers the screens call as `Utils2.…`. */
object Utils2 {
    /** The latest values of both sources as a pair, once each has a value, and again on every change of either. */
    fun <A, B> combineLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> =
        MediatorLiveData<Pair<A, B>>().apply {
            fun update() {
                if (a.isInitialized && b.isInitialized) value = Pair(a.value as A, b.value as B)
            }
            addSource(a) { update() }
            addSource(b) { update() }
        }
}
