package com.valtarel.ui.login

import androidx.lifecycle.MutableLiveData
import com.lantalia.valtarel.core.network.PublicApi
import com.lantalia.valtarel.core.network.model.ApiSendAccessCodeBody
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends an access code to an e-mail address through the public API only;
 * it does not have any access to the user session.
 */
@HiltViewModel
class SendAccessCodeViewModel @Inject constructor(private val api: PublicApi) : BaseViewModel() {
    val accessCodeSent = MutableLiveData<Boolean>()

    /**
     * Sent unchanged if never set, including empty.
     */
    var email: String = ""

    suspend fun send() {
        // The network call runs on the IO dispatcher; any exception from the API reaches the
        // caller of send.
        withContext(Dispatchers.IO) { api.sendAccessCodeToEmail(ApiSendAccessCodeBody(email)) }
    }
}
