/*
 * Three optional color strings; merge keeps each non-null value of this instance, takes the
 * fallback's otherwise, and returns this unchanged when the fallback is null.
 */
package com.valtarel.config.model

data class Colors(
    val mainColor: String?,
    val areaChooserColor: String?,
    val loginBackgroundColor: String?
) : Fallback<Colors> {

    override fun merge(other: Colors?): Colors {
        if (other == null) return this

        return Colors(
            this.mainColor ?: other.mainColor,
            this.areaChooserColor ?: other.areaChooserColor,
            this.loginBackgroundColor ?: other.loginBackgroundColor
        )
    }
}
