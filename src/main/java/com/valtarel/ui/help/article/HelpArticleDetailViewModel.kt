package com.valtarel.ui.help.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valtarel.config.BrandConfigController
import com.lantalia.valtarel.core.network.HelpscoutApi
import com.lantalia.valtarel.core.network.model.helpscout.ArticleDetail
import com.lantalia.valtarel.core.network.model.helpscout.ArticleResponse
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Credentials

internal class HelpArticleDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val api: HelpscoutApi,

    private val brandConfigController: BrandConfigController,
    private val token: String,
    private val password: String
) : BaseViewModel() {

    /**
     * The "id" argument is required; without it construction throws.
     */
    val articleId = savedStateHandle.get<String>("id")!!

    data class Data(val status: Status, val articleDetail: ArticleDetail? = null) {
        enum class Status { LOADING, SUCCESS, FAIL }
    }

    /**
     * Stays null until fetchArticle runs, which the fragment uses to fetch only once.
     */
    var helpCategories: MutableLiveData<Data>? = null ;private set
    fun fetchArticle() {
        // Each call swaps in a new LiveData; observers of an earlier instance get no further
        // updates.
        helpCategories = MutableLiveData()
        // Reads one snapshot of the value without observing it, so null here falls back to
        // password.
        val helpState = brandConfigController.configState.asLiveData(viewModelScope.coroutineContext).value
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
        // Basic auth with token as the username and user as the password.
        val authString = Credentials.basic(token, user)
        viewModelScope.launch {
            onInit()
            try {
                // The network call runs on IO; the results are set back in viewModelScope.
                val article = withContext(Dispatchers.IO) { api.article(authString, articleId) }
                onSuccess(article)
            } catch (e: Exception) {
                onFail(e)
            }
        }
    }
}
