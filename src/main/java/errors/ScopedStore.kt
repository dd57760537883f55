package errors

import coroutines.internal.DefaultScope
import coroutines.internal.Scope
import flow.Flow2
import presence.PresenceListener
import references.StoreReference

abstract class ScopedStore(val scope: Scope = DefaultScope) {
    abstract fun getSource(): StoreReference
    abstract fun observeEnabled(): Flow2<Boolean?>
    /**
     * Must be assigned before first read; lateinit access before that throws.
     */
    lateinit var observer: PresenceListener
}
