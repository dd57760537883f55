/*
 * Response wrapper whose only field holds the page of articles.
 */
package com.lantalia.valtarel.core.network.model.helpscout

data class ArticlesResponse(
    val articles: Articles
)
