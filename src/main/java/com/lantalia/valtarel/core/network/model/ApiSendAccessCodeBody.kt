/*
 * A data class holding one email address, its only field.
 */
package com.lantalia.valtarel.core.network.model

data class ApiSendAccessCodeBody(val email: String)
