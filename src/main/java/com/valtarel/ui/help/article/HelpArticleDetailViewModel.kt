/*
 * Fetches one Helpscout article whose id comes from saved state and publishes its progress as
 * LiveData of Data. fetchArticle creates a fresh LiveData and builds a Basic auth header. It then
 * launches a coroutine that posts LOADING, calls the API on the IO dispatcher, and posts SUCCESS
 * with the article or FAIL. helpCategories stays null until fetchArticle is called.
 */
package com.valtarel.ui.help.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.core.network.HelpscoutApi
import com.lantalia.valtarel.core.network.model.helpscout.ArticleDetail
import com.lantalia.valtarel.core.network.model.helpscout.ArticleResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Credentials

@HiltViewModel
internal class HelpArticleDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val api: HelpscoutApi,

    private val brandConfigController: BrandConfigController,
    @Named("helpscout_token") private val token: String,
    @Named("helpscout_password") private val password: String
) : BaseViewModel() {

    /**
     * Throws at construction if the "id" argument is absent.
     */
    val articleId = savedStateHandle.get<String>("id")!!

    /**
     * articleDetail is filled only for SUCCESS.
     */
    data class Data(val status: Status, val articleDetail: ArticleDetail? = null) {
        enum class Status { LOADING, SUCCESS, FAIL }
    }

    var helpCategories: MutableLiveData<Data>? = null ;private set
    fun fetchArticle() {
        // A new LiveData on each call; observers of an earlier instance get no further updates.
        helpCategories = MutableLiveData()
        // The brand configuration as loaded now; with none yet, the injected password is used.
        val helpState = brandConfigController.configState.value
        // The brand's Helpscout user wins; the injected password is the fallback.
        val user = helpState?.config?.help?.helpscout?.user ?: password
        fun onInit() {
            helpCategories!!.value = Data(Data.Status.LOADING)
        }
        fun onSuccess(it: ArticleResponse) {
            helpCategories!!.value = Data(Data.Status.SUCCESS, it.article)
        }
        fun onFail(it: Exception) {
            helpCategories!!.value = Data(Data.Status.FAIL)
        }
        // The token is the Basic auth username and user is the password.
        val authString = Credentials.basic(token, user)
        // viewModelScope runs on the main dispatcher, so setting value in the helper functions
        // happens on the main thread.
        viewModelScope.launch {
            onInit()
            try {
                val article = withContext(Dispatchers.IO) { api.article(authString, articleId) }
                onSuccess(article)
            } catch (e: Exception) {
                // Any exception from the call ends in FAIL with no article.
                onFail(e)
            }
        }
    }
}
