/*
 * Holds what the help article list needs: the Helpscout API, the brand config, the credentials,
 * the required article id from saved state, and a lazily created LiveData of the load result.
 */
package com.valtarel.ui.help.articles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.core.network.HelpscoutApi
import com.lantalia.valtarel.core.network.model.helpscout.Article
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class HelpArticlesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val api: HelpscoutApi,
    val brandConfigController: BrandConfigController,
    @Named("helpscout_token") val token: String,
    @Named("helpscout_password") val password: String,
) : BaseViewModel() {

    data class Data(
        val status: Status,
        val articles: List<Article> = emptyList()
    ) {
        enum class Status {
            LOADING,
            SUCCESS,
            FAIL,
        }
    }

    /**
     * Throws if the navigation arguments carry no "id" string.
     */
    val articleId = savedStateHandle.get<String>("id")!!

    /**
     * Stays null until the fragment creates it, which marks that the fetch has begun.
     */
    var helpArticles: MutableLiveData<Data>? = null
}
