/*
 * One category record with its identifiers, article counts, ordering, audit fields and visibility.
 */
package com.lantalia.valtarel.core.network.model.helpscout

data class Category(
    val articleCount: Int,
    val collectionId: String,
    val createdAt: String,
    val createdBy: Int,
    val defaultSort: String,
    val description: Any?,
    val id: String,
    val name: String,
    val number: Int,
    val order: Int,
    val publicUrl: String,
    val publishedArticleCount: Int,
    val slug: String,
    val updatedAt: String,
    val updatedBy: Int,
    val visibility: String
)
