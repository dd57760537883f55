/*
 * Plain data holder for a single required visibility flag.
 */
package com.valtarel.config.model

data class GiveLantaliaAccessToMyDataX(
    val visible: Boolean
)
