/*
 * Reads stored programs on the IO dispatcher and logs in through the session only when one of them
 * has the given access code.
 */
package com.valtarel.ui.login.reauth

import app.repository.DataRepository
import com.lantalia.valtarel.core.session.SessionController
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class ReauthViewModel @Inject constructor(
    private val programRepository: DataRepository,
    val session: SessionController
) : BaseViewModel() {

    /**
     * Logs in again only if a stored program has the given access code; returns false otherwise.
     */
    suspend fun relogin(accessCode: String, birthYear: String): Boolean {
        val programs = withContext(Dispatchers.IO) { programRepository.get() }
        if (programs.isEmpty()) {
            // An empty store throws rather than returning false, so callers can tell "nothing
            // stored" from "code not found".
            throw NoSuchElementException()
        }
        if (null == programs.find { it.accessCode == accessCode }) {
            return false
        }

        withContext(Dispatchers.IO) { session.login(accessCode, birthYear) }
        return true
    }
}
