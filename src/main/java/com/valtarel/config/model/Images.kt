package com.valtarel.config.model

data class Images(val map: Map<String, TileConfig>?): Fallback<Images> {
    val customEducationIcon get() = map?.get("customEducationIcon")
    val customNewEducationIcon get() = map?.get("customNewEducationIcon")
    val customIntakeIcon get() = map?.get("customIntakeIcon")

    val customProgramIcon get() = map?.get("customProgramIcon")
    val customNewExerciseIcon get() = map?.get("customNewExerciseIcon")
    val contactUsLogo get() = map?.get("contactUsLogo")
    val logo get() = map?.get("logo")
    override fun merge(fallback: Images?): Images = if (fallback == null) this else {
        // Starts from the fallback's entries; stays null only when neither side has a map.
        val map = if (fallback.map == null && this.map == null) null else fallback.map.orEmpty().toMutableMap()
        // for each key of this instance, merge this entry over the fallback's one
        for (k in this.map?.keys.orEmpty()) Unit.run {
            // A key missing here leaves the fallback's tile untouched.
            val value = this@Images.map?.get(k) ?: return@run
            map?.set(k, value.merge(map[k]))
        }
        // Result map is the fallback's copy with this instance's tiles merged in.
        Images(map)
    }
}
