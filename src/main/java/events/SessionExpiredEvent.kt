package events

/**
 * Posted on the app bus when the patient token can no longer be refreshed.
 */
object SessionExpiredEvent
