package com.valtarel.ui.messages

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.valtarel.presence.message.MessageUpdateController

import app.valtarel.model.MessageView

import event.MessageEvent

import fragmentbase.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import messages.MessageRepository

import org.joda.time.DateTime

import relay.Relay

class MessagesViewModel @Inject constructor(
    private val repository: MessageRepository,
    private val mr: Relay<MessageEvent>,
    private val sharedPreferences: SharedPreferences,
    messageUpdateController: MessageUpdateController
) : BaseViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var messages: LiveData<List<MessageView>>

    init {
        // The refresh is tied to viewModelScope, so clearing the ViewModel cancels it.
        viewModelScope.launch {
            repository.refresh()
        }
    }

    fun markMessagesRead() {
        // Stored as epoch milliseconds in string form, so readers must parse it back to a Long.
        sharedPreferences.edit().putString("MESSAGES_READ_TIMESTAMP", DateTime().millis.toString()).apply()
    }

}
