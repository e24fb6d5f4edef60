package com.lanlatix.weparty.account.login.manager

/**
 * Single LoginManager, created on first access; the default lazy is synchronized.
 */
val loginManager: LoginApi by lazy { LoginManager() }
