package listeners

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Listens on a node for [target]: a message node hands each change to a MessageEvent flow as a [MessageEvent];
 * ".info/connected" marks a device's presence node (a DatabaseReference) present while connected, and has the
 * database remove it when the connection drops; a provider's devices node sets a presence state (a
 * MutableStateFlow) to whether any device of theirs is there.
 */
class PresenceListener<T : Any>(val target: T) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (target is DatabaseReference) {
            if (snapshot.getValue() == true) {
                target.onDisconnect().removeValue()
                target.setValue(true)
            }
        } else if (target is MutableStateFlow<*>) {
            @Suppress("UNCHECKED_CAST")
            (target as MutableStateFlow<Boolean>).value = snapshot.exists()
        } else {
            @Suppress("UNCHECKED_CAST")
            (target as MutableSharedFlow<MessageEvent>).tryEmit(MessageEvent())
        }
    }

    override fun onCancelled(error: DatabaseError) = Unit
}
