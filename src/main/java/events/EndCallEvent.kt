package events

/** Posted on the app's event bus when an intake video call ends. */
object EndCallEvent
