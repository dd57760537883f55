/*
 * Enum of three intake states: authenticated, authenticated with presence, or unauthenticated.
 */
package com.valtarel.ui.autointake

enum class IntakeState {
    AUTHENTICATED,
    AUTHENTICATED_PRESENCE,
    UNAUTHENTICATED
}
