package com.lanlatix.weparty.wallet.manager

/**
 * Kotlin's default lazy is synchronized, so createWalletManager runs once, on first access.
 */
private val walletManager = lazy { createWalletManager() }

fun getWalletManager(): WalletManager2 = walletManager.value
