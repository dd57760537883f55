/*
 * Keeps OAuth tokens in SharedPreferences under keys prefixed by Scope, so intake, public and
 * patient tokens coexist. save, get and clear all build keys through getPrefix, so a new Scope
 * needs a branch there.
 */
package com.lantalia.valtarel.core.network.model

import android.annotation.SuppressLint
import android.content.SharedPreferences

data class OAuthToken(
        val access_token: String,
        val expires_in: Int,
        val refresh_token: String?,
        val token_type: String,
        val created_at: Long,
        val scope: String
) {

    @SuppressLint("DefaultLocale")
    fun authorization(): String {
        return "${token_type.capitalize()} $access_token"
    }

    companion object {

        enum class Scope(value: String) {
            INTAKE("client_intake"),
            PATIENT("patient"),
            PUBLIC("public"),
        }

        private const val INTAKE_PREFIX = "INTAKE_"
        private const val PUBLIC_PREFIX = "PUBLIC_"

        /**
         * These strings are the persisted keys, so renaming one leaves previously saved tokens
         * unreadable.
         */
        private const val ACCESS_TOKEN = "OAUTH_ACCESS_TOKEN"
        private const val EXPIRES_IN = "OAUTH_EXPIRES_IN"
        private const val REFRESH_TOKEN = "OAUTH_REFERSH_TOKEN"
        private const val TOKEN_TYPE = "OAUTH_TOKEN_TYPE"
        private const val CREATED_AT = "OAUTH_CREATED_AT"
        private const val SCOPE = "OAUTH_SCOPE"

        fun clear(sharedPreferences: SharedPreferences, scope: Scope) {
            val prefix = getPrefix(scope)
            sharedPreferences.edit()
                    .remove("$prefix$ACCESS_TOKEN")
                    .remove("$prefix$EXPIRES_IN")
                    .remove("$prefix$REFRESH_TOKEN")
                    .remove("$prefix$TOKEN_TYPE")
                    .remove("$prefix$CREATED_AT")
                    .remove("$prefix$SCOPE")
                    .apply()
        }

        /**
         * PATIENT adds no prefix, so its keys are bare names like OAUTH_ACCESS_TOKEN, while INTAKE
         * gives INTAKE_OAUTH_ACCESS_TOKEN.
         */
        fun getPrefix(scope: Scope) = when (scope) {
            Scope.INTAKE -> INTAKE_PREFIX
            Scope.PUBLIC -> PUBLIC_PREFIX
            Scope.PATIENT -> ""
        }

        fun get(sharedPreferences: SharedPreferences, scope: Scope): OAuthToken? {
            val prefix = getPrefix(scope)
            val refresh = sharedPreferences.getString("$prefix$REFRESH_TOKEN", null)
            val access = sharedPreferences.getString("$prefix$ACCESS_TOKEN", null)
            val expires = sharedPreferences.getInt("$prefix$EXPIRES_IN", -1)
            val tokenType = sharedPreferences.getString("$prefix$TOKEN_TYPE", null)
            val createdAt = sharedPreferences.getLong("$prefix$CREATED_AT", -1L)
            val scope = sharedPreferences.getString("$prefix$SCOPE", null)

            // Only refresh_token is optional; -1 marks a missing number, so a stored expires_in or
            // created_at of -1 also yields null.
            return if (access != null && expires != -1 && tokenType != null && createdAt != -1L && scope != null) {
                OAuthToken(access, expires, refresh, tokenType, createdAt, scope)
            } else null
        }
    }

    /**
     * apply updates memory at once and disk later; a null refresh_token removes that key, which
     * get accepts.
     */
    fun save(sharedPreferences: SharedPreferences, scope: Scope) {
        val prefix = getPrefix(scope)
        sharedPreferences.edit()
                .putString("$prefix$ACCESS_TOKEN", access_token)
                .putInt("$prefix$EXPIRES_IN", expires_in)
                .putString("$prefix$REFRESH_TOKEN", refresh_token)
                .putString("$prefix$TOKEN_TYPE", token_type)
                .putLong("$prefix$CREATED_AT", created_at)
                .putString("$prefix$SCOPE", this.scope)
                .apply()
    }
}
