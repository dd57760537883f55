package com.lantalia.valtarel.core.network.model.helpscout

/**
 * Carries every Article field plus categories, keywords, related and text; createdAt, keywords and
 * related are nullable Any?.
 */
data class ArticleDetail(
    val categories: List<String>,
    val collectionId: String,
    val createdAt: Any?,
    val createdBy: Int,
    val hasDraft: Boolean,
    val id: String,
    val keywords: Any?,
    val lastPublishedAt: String,
    val name: String,
    val number: Int,
    val popularity: Double,
    val publicUrl: String,
    val related: Any?,
    val slug: String,
    val status: String,
    val text: String,
    val updatedAt: String,
    val updatedBy: Int,
    val viewCount: Int
)
// This data class represents a detailed article from the Helpscout API, including full content and metadata.
