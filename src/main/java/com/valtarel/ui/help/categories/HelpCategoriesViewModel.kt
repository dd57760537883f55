/*
 * Fetches help categories from the Helpscout API once per view model and exposes the result as
 * LiveData, which moves to LOADING and then to SUCCESS with the items or to FAIL. The collection
 * id and password come from the brand config when it has them and otherwise from the injected
 * named values.
 */
package com.valtarel.ui.help.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.core.network.HelpscoutApi
import com.lantalia.valtarel.core.network.model.helpscout.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import okhttp3.Credentials

@HiltViewModel
class HelpCategoriesViewModel @Inject constructor(
    private val api: HelpscoutApi,
    private val brandConfigController: BrandConfigController,
    @Named("helpscout_token") private val token: String,
    @Named("helpscout_password") private val password: String,
    @Named("helpscout_collection") private val categoryId: String
) : BaseViewModel() {

    data class Data(
        val status: Status,
        val categories: List<Category> = emptyList()
    ) {
        enum class Status {
            LOADING,
            SUCCESS,
            FAIL
        }
    }

    /**
     * Left uninitialized until the first getHelpCategories call, which is what starts the single
     * fetch.
     */
    private lateinit var helpCategories: MutableLiveData<Data>

    // Created and loaded on first access.
    fun getHelpCategories(): LiveData<Data> {
        // Later calls, for example after a configuration change, return the same LiveData and
        // trigger no new request.
        if (!::helpCategories.isInitialized) {
            helpCategories = MutableLiveData()
            fetchCategories()
        }
        return helpCategories
    }

    private fun fetchCategories() {
        // Reads the config's current value only once, so a config update arriving later does not
        // affect this fetch.
        val helpscout = brandConfigController.configState
            .value?.config?.help?.helpscout
        // Each field falls back on its own, so a config with only helpId still uses the injected
        // password.
        val id = helpscout?.helpId ?: categoryId
        val user = helpscout?.user ?: password
        // The injected token is the Basic auth username, and the chosen user value is its
        // password.
        val authString = Credentials.basic(token, user)

        viewModelScope.launch {
            // Set from viewModelScope on the main thread; only the network call below is moved to
            // the IO dispatcher.
            helpCategories.value = Data(Data.Status.LOADING)
            try {
                val categories = withContext(Dispatchers.IO) {
                    api.categories(authString, id)
                }
                helpCategories.value = Data(Data.Status.SUCCESS, categories.categories.items)
            } catch (e: Exception) {
                // Any exception ends in FAIL with an empty category list.
                Logger2.error(e)
                helpCategories.value = Data(Data.Status.FAIL)
            }
        }
    }

}
