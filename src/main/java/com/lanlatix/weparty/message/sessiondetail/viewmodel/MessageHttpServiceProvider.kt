/*
 * Supplies a MessageApi as a no-argument function, created by the app network service on each
 * invoke.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi

internal object MessageHttpServiceProvider : () -> MessageApi {
    override fun invoke() = App.instance.networkService.create(MessageApi::class.java)
}
