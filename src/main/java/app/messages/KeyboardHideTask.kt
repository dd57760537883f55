package app.messages

/** The step KeyboardVisibilityListener posts after the keyboard hides; its callers give it no body, so it does nothing. */
object KeyboardHideTask {
    val task = Runnable { }
}
