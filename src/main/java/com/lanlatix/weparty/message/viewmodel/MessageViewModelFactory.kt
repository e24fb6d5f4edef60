/*
 * Builds message-screen view models by matching the requested class against four known
 * BaseViewModel subclasses, each created with no arguments.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.theme.SessionDetailThemeViewModel

class MessageViewModelFactory: ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order with isAssignableFrom, so a request for a shared supertype
        // gets the first listed subclass; any other class throws.
        val viewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(MessageViewModel::class.java) -> {
                MessageViewModel()
            }
            modelClass.isAssignableFrom(SessionDetailViewModel::class.java) -> {
                SessionDetailViewModel()
            }
            modelClass.isAssignableFrom(ChatMatchViewModel::class.java) -> {
                ChatMatchViewModel()
            }
            modelClass.isAssignableFrom(SessionDetailThemeViewModel::class.java) -> {
                SessionDetailThemeViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        // The cast is unchecked because of type erasure; the chosen branch ensures the instance is
        // assignable to modelClass.
        return viewModel as T
    }
}
