/*
 * Marker subtype of TileEvent; TilesViewModel.onEvent casts each incoming event to this type.
 */
package home.tiles;

public interface ItemSelectedEvent extends TileEvent {}
