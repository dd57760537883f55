/*
 * Marker subtype of TileEvent that declares no members of its own.
 */
package home.tiles;

public interface SelectionEvent extends TileEvent {}
