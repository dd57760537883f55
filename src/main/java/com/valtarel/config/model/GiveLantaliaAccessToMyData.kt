/*
 * Plain data holder for a required title and description text.
 */
package com.valtarel.config.model

data class GiveLantaliaAccessToMyData(
    val description: String,
    val title: String
)
