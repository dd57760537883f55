/*
 * One page of categories, with a count, the page number and the page total.
 */
package com.lantalia.valtarel.core.network.model.helpscout

data class Categories(
    val count: Int,
    val items: List<Category>,
    val page: Int,
    val pages: Int
)
