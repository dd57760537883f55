/*
 * Lists five session states: four named as authenticated variants, plus one unauthenticated.
 */
package com.lantalia.valtarel.core.session

enum class SessionState {
    AUTHENTICATED,
    AUTHENTICATED_DEMO,
    AUTHENTICATED_TERMS,
    AUTHENTICATED_REFRESH_CREDENTIALS,
    UNAUTHENTICATED,
}
