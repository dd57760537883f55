/*
 * Support contact channels; isNotAvailable is true only when phone value, website, email and
 * booking URL are all null or blank.
 */
package com.valtarel.config.model

data class Contact(
    val phone: Phone?,
    val websiteUrl: String?,
    val email: String?,
    val bookAppointmentUrl: String?
) {
    fun isNotAvailable(): Boolean {
        return phone?.value.isNullOrBlank()
                && websiteUrl.isNullOrBlank()
                && email.isNullOrBlank()
                && bookAppointmentUrl.isNullOrBlank()
    }
}
