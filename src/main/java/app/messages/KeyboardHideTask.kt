package app.messages

/** The step posted after the keyboard hides: full-screen mode is already back, so nothing is left to do. */
object KeyboardHideTask {
    val task = Runnable { }
}
