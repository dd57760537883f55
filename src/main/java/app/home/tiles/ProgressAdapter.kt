package app.home.tiles

/** Holds the progress item type that MessageDiffCallback compares; no delegate or list builds one. */
class ProgressAdapter {
    object ProgressItem
}
