package app.coroutines.main

import coroutines.internal.a0_2
import coroutines.internal.b1_2

/**
 * Base for main thread dispatchers that also support delays.
 */
abstract class MainHandlerDispatcher : b1_2(), a0_2
