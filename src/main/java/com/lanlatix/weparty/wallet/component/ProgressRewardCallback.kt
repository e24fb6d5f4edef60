/*
 * A fun interface, so callers such as RechargeDailyComp can pass a lambda that receives a
 * ProgressRewardInfo.
 */
package com.lanlatix.weparty.wallet.component

import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo

internal fun interface ProgressRewardCallback {
    fun onRewardClick(info: ProgressRewardInfo)
}
