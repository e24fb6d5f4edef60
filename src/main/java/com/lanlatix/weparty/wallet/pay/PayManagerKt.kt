package com.lanlatix.weparty.wallet.pay

/**
 * 全局充值管理实例
 */
val payManager: PayManager2 by lazy { PayManager() }
