/*
 * Asks the application's shared network service to create a MessageApi implementation on each
 * invocation.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi

internal object MessageHttpServiceInitializer : () -> MessageApi {

    override fun invoke(): MessageApi {
        return App.instance.networkService.createService(MessageApi::class.java)
    }
}
