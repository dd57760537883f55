/*
 * Only the token must be supplied; the app name, OS release and model default to a constant and to
 * android.os.Build values.
 */
package com.lantalia.valtarel.core.network.model

import android.os.Build
import com.google.gson.annotations.SerializedName

data class ApiDeviceRegistration(
    val token: String,
    val app: String = "valtarel",
    @SerializedName("system_name")
    val systemName: String = Build.VERSION.RELEASE,
    @SerializedName("device_name")
    val deviceName: String = Build.MODEL
)
