package com.lanlatix.weparty.message.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi

/**
 * One lazy delegate is shared by every MessageViewModel; the first access creates it.
 */
internal val MessageViewModel.messageHttpService: MessageApi by lazy {
    App.get().networkService.create(MessageApi::class.java)
}
