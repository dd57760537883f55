package app.home.tiles

/** Holds the spacer item type that MessageDiffCallback compares; no delegate or list builds one. */
class SpacerAdapter {
    object SpacerItem
}
