/*
 * One page of articles, with a count, the page number and the page total.
 */
package com.lantalia.valtarel.core.network.model.helpscout

data class Articles(
    val count: Int,
    val items: List<Article>,
    val page: Int,
    val pages: Int
)
