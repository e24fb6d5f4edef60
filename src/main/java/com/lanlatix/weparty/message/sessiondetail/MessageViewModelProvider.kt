/*
 * Returns a new MessageViewModelFactory on every call; the object holds no state, so one shared
 * instance is enough.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory

internal object MessageViewModelProvider : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return MessageViewModelFactory()
    }
}
