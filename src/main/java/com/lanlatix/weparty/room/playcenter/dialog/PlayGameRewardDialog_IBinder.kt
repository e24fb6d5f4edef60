/*
 * Fills a PlayGameRewardDialog's operatorData from its arguments bundle.
 */
package com.lanlatix.weparty.room.playcenter.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.room.data.RewardDetailData

class PlayGameRewardDialog_IBinder : ArgumentBinder {

  override fun bind(target: Any) {
    val _target = target as PlayGameRewardDialog
    // With no arguments the current value stays; otherwise a missing or non-RewardDetailData entry
    // under extra_reward_data sets null.
    fun getDelegateForOperatorData() = if (_target.arguments == null) _target.operatorData else _target.arguments.let { it?.getParcelable("extra_reward_data") as? RewardDetailData }
    _target.operatorData = getDelegateForOperatorData()
  }
}
