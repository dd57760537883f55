/*
 * Fetches messages through the fragment's repository, then hides the pull-to-refresh spinner.
 */
package com.valtarel.ui.messages

class RefreshMessages(private val fragment: MessagesFragment) {

    suspend fun refresh() {
        fragment.viewModel.repository.fetchMessages()
        fragment.binding!!.refresh.isRefreshing = false
    }

}
