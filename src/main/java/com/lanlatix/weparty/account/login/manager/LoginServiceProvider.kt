/*
 * Builds a fresh AccountApi from the app's network service on every invocation.
 */
package com.lanlatix.weparty.account.login.manager

import network.account.AccountApi
import com.lanlatix.weparty.App

internal object LoginServiceProvider : () -> AccountApi {
    override fun invoke(): AccountApi = App.instance.networkService.create(AccountApi::class.java)
}
