/*
 * Exposes one observable LiveData stream of combined new and history message results.
 */
package com.lanlatix.weparty.message.viewmodel

import androidx.lifecycle.LiveData

interface MessageListProvider {
    fun observeMessages(): LiveData<LocalAndNewMessages>
}
