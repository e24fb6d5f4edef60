/*
 * Supplies a GroupStatusApi as a no-argument function, made by the network service's socket
 * factory on each invoke.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.GroupStatusApi

internal object MessageSocketServiceProvider : () -> GroupStatusApi {
    override fun invoke() = App.instance.networkService.createSocketService(GroupStatusApi::class.java)
}
