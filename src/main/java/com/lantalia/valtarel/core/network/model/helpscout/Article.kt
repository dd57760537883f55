package com.lantalia.valtarel.core.network.model.helpscout

/**
 * Only createdAt is nullable and untyped (Any?); every other timestamp here is a String.
 */
data class Article(
    val collectionId: String,
    val createdAt: Any?,
    val createdBy: Int,
    val hasDraft: Boolean,
    val id: String,
    val lastPublishedAt: String,
    val name: String,
    val number: Int,
    val popularity: Double,
    val publicUrl: String,
    val slug: String,
    val status: String,
    val updatedAt: String,
    val updatedBy: Int,
    val viewCount: Int
)
// This data class represents an article from the Helpscout API.
