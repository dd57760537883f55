/*
 * Profile data with no @SerializedName, so any name-based JSON mapping relies on these property
 * names.
 */
package com.lantalia.valtarel.core.network.model

class ApiProfile(
    val id: Long,
    val firebaseProviderId: Long,
    val providerId: Long,
    val serverEnv: String
)
