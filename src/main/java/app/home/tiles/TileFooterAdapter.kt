package app.home.tiles

/** Holds the tile footer item type that MessageDiffCallback compares; no delegate or list builds one. */
class TileFooterAdapter {
    object TileFooterItem
}
