/*
 * Colors, image and texts for a tile, merged field by field with a fallback tile.
 */
package com.valtarel.config.model

data class TileConfig(
    val backgroundColor: String?,
    val foregroundColor: String?,
    val fontColor: String?,
    val image: String?,
    val subtitle: String?,
    val title: String?
) : Fallback<TileConfig> {
    override fun merge(config: TileConfig?): TileConfig {
        if(config == null) return this
        // Unlike Terms, both null and empty strings fall back. For example, a title of "" with a
        // fallback of "Home" yields "Home", and if the fallback field is null the result is null.
        return TileConfig(
            backgroundColor?.takeUnless { it.isEmpty() } ?: config.backgroundColor,
            foregroundColor?.takeUnless { it.isEmpty() } ?: config.foregroundColor,
            fontColor?.takeUnless { it.isEmpty() } ?: config.fontColor,
            image?.takeUnless { it.isEmpty() } ?: config.image,
            subtitle?.takeUnless { it.isEmpty() } ?: config.subtitle,
            title?.takeUnless { it.isEmpty() } ?: config.title
        )
    }
}
