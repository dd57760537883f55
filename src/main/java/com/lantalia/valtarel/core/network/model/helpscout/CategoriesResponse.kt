/*
 * Response wrapper whose only field holds the page of categories.
 */
package com.lantalia.valtarel.core.network.model.helpscout

data class CategoriesResponse(
    val categories: Categories
)
