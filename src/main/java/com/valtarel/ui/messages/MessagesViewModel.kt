/*
 * Holds the messages screen state: when created it starts a repository fetch in the view model's
 * coroutine scope, and it records in shared preferences when the user last read messages.
 */
package com.valtarel.ui.messages

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.valtarel.presence.message.MessageUpdateController

import app.valtarel.model.MessageView

import listeners.MessageEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import fragmentbase.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import message.MessageRepository

import org.joda.time.DateTime

import relay.Relay

@HiltViewModel
class MessagesViewModel @Inject constructor(
    val repository: MessageRepository,
    private val mr: Relay<MessageEvent>,
    private val sharedPreferences: SharedPreferences,
    messageUpdateController: MessageUpdateController
) : BaseViewModel() {

    /** The conversation, kept across view recreation; the fragment sets it on its first view. */
    var messages: LiveData<List<MessageView>>? = null

    init {
        // The fetch runs once per view model instance, so recreating the view does not repeat it,
        // and it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            repository.fetchMessages()
        }
    }

    fun markMessagesRead() {
        // Stores the current time as epoch milliseconds written as a decimal string; apply()
        // writes in the background, and each call replaces the previous value.
        sharedPreferences.edit().putString("MESSAGES_READ_TIMESTAMP", DateTime().millis.toString()).apply()
    }

}
