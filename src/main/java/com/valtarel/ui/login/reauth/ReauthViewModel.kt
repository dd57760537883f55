package com.valtarel.ui.login.reauth

import app.repository.DataRepository
import com.lantalia.valtarel.core.session.SessionController
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReauthViewModel(
    private val programRepository: DataRepository,
    private val session: SessionController
) : BaseViewModel() {

    /**
     * Logs in again only if a stored program has the given access code; returns false otherwise.
     */
    suspend fun relogin(accessCode: String, birthYear: String): Boolean {
        val programs = withContext(Dispatchers.IO) { programRepository.fetchAll() }
        // No stored programs throws rather than returning false, so callers can tell this apart
        // from an unknown code.
        if (programs.isEmpty()) {
            throw NoSuchElementException()
        }
        if (null == programs.find { it.accessCode == accessCode }) {
            return false
        }

        // Birth year is not checked locally; only the access code must match a stored program.
        withContext(Dispatchers.IO) { session.login(accessCode, birthYear) }
        return true
    }
}
