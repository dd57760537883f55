package app.coroutines.main

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base for main thread dispatchers that also support delays.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class MainHandlerDispatcher : MainCoroutineDispatcher(), Delay
