package listeners

/** The patient's message node changed: a message was sent or read on the clinic's side. */
class MessageEvent
