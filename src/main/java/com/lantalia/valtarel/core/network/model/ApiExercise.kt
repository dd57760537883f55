/*
 * Holds one exercise's network data, where the video and image fields are nullable and id, name,
 * equipment, instructions and videoId are required.
 */
package com.lantalia.valtarel.core.network.model

data class ApiExercise(
    val id: String,
    val equipment: String,
    val instructions: String,
    val name: String,
    val staticImageUrl: String?,
    val thumbnailUrl: String?,
    val videoHdSize: Int?,
    val videoHdUrl: String?,
    val videoId: String,
    val videoSize: Int?,
    val videoUrl: String?,
)
