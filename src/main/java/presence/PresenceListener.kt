package presence

/** The listener on the provider's devices node; the presence controller attaches it (job 57). */
class PresenceListener
