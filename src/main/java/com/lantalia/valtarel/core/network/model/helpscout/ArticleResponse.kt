package com.lantalia.valtarel.core.network.model.helpscout

/**
 * Holds exactly one non-null ArticleDetail; unwrap it before using the article.
 */
data class ArticleResponse(
    val article: ArticleDetail
)
// This data class represents the response from the API when fetching a single article.
