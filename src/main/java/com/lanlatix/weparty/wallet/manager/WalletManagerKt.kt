/*
 * Exposes one lazily created wallet manager shared by every caller.
 */
package com.lanlatix.weparty.wallet.manager

@get:JvmName("walletManagerValue")
val walletManager: WalletManager2 by lazy { createWalletManager() }

fun getWalletManager(): WalletManager2 = walletManager
