/*
 * Lazily creates one PayManager on first access and shares it through both accessors.
 */
package com.lanlatix.weparty.wallet.pay

/**
 * 全局充值管理实例
 */
@get:JvmName("payManagerValue")
val payManager: PayManager2 by lazy { PayManager() }

fun getPayManager(): PayManager2 = payManager
