/*
 * One BanManager per process, created on first access of banManager.
 */
package com.lanlatix.weparty.account.ban

val banManager: BanManagerApi by lazy { BanManager() }
