/*
 * Exposes one LoginManager as the LoginApi, created on first access.
 */
package com.lanlatix.weparty.account.login.manager

val loginApi: LoginApi by lazy { LoginManager() }
