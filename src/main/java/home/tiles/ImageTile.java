/*
 * Tile value showing an image with title, subtitle and font color, plus an int fallback used
 * alongside the image URL. Unlike the single-key tiles, its key is supplied by the caller. equals
 * and hashCode both combine the key with every other field. toString formats the font color
 * through HexColor.describe.
 */
package home.tiles;

import lf.Intrinsics;

public final class ImageTile implements Tile {

    public final TileKey key;
    public final String title;
    public final String subtitle;
    public final String fontColor;
    public final String imageUrl;
    public final int imageFallback;

    /**
     * Only the key is dereferenced without a null check in equals and hashCode, so callers have to
     * pass a non-null key; all strings may be null.
     */
    public ImageTile(TileKey tileKey, String title, String subtitle, String fontColor, String imageUrl, int imageFallback) {
        this.key = tileKey;
        this.title = title;
        this.subtitle = subtitle;
        this.fontColor = fontColor;
        this.imageUrl = imageUrl;
        this.imageFallback = imageFallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageTile)) {
            return false;
        }
        ImageTile imageTile = (ImageTile) obj;
        if (!this.key.equals(imageTile.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, imageTile.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, imageTile.subtitle)) {
            return false;
        }
        String color = this.fontColor;
        String otherColor = imageTile.fontColor;
        // Null-aware fontColor comparison: equal when both are null, unequal when only one is,
        // otherwise String.equals decides.
        if (!(color == null ? otherColor == null : otherColor != null && color.equals(otherColor))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, imageTile.imageUrl)) {
            return false;
        }
        // imageFallback is an int, so it is compared by value.
        if (this.imageFallback != imageTile.imageFallback) {
            return false;
        }
        return true;
    }

    @Override
    public final C1.Key getKey() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key.hashCode() * 31;
        String titleText = this.title;
        int titleHash = (keyHash + (titleText == null ? 0 : titleText.hashCode())) * 31;
        String subtitleText = this.subtitle;
        int subtitleHash = (titleHash + (subtitleText == null ? 0 : subtitleText.hashCode())) * 31;
        String color = this.fontColor;
        int colorHash = (subtitleHash + (color == null ? 0 : color.hashCode())) * 31;
        String url = this.imageUrl;
        // The string fields are folded with multiplier 31, each null adding 0. Integer.hashCode of
        // imageFallback is added last without a further multiply.
        return Integer.hashCode(this.imageFallback) + ((colorHash + (url != null ? url.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // A null fontColor prints as null; any other value goes through HexColor.describe first.
        String fontColorText = this.fontColor;
        if (fontColorText == null) {
            fontColorText = "null";
        } else {
            fontColorText = HexColor.describe(fontColorText);
        }
        StringBuilder sb 
            = new StringBuilder("ImageTile(key=").append(this.key).append(", title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", fontColor=").append(fontColorText).append(", imageUrl=").append(this.imageUrl).append(", imageFallback=");
        return sb.append(this.imageFallback).append(")").toString();
    }
}
