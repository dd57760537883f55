package listeners

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.flow.MutableSharedFlow

/** Listens on a message node and hands each change to [updates] as a [MessageEvent]. */
class PresenceListener<T : MutableSharedFlow<MessageEvent>>(private val updates: T) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        updates.tryEmit(MessageEvent())
    }

    override fun onCancelled(error: DatabaseError) = Unit
}
