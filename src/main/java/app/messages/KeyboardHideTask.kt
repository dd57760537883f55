package app.messages

/** The step KeyboardVisibilityListener posts after the keyboard hides; the first commit names it without a body, so it does nothing. */
object KeyboardHideTask {
    val task = Runnable { }
}
