/*
 * Reads the "extra_recharge_reward" argument as a Parcelable and stores it in
 * RechargeRewardsDialog.reward only if it is a ProgressRewardInfo. A missing key or another type
 * sets reward to null, while absent arguments leave it unchanged.
 */
package com.lanlatix.weparty.operation.rechargepackage.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo

public class RechargeRewardsDialog_IBinder : ArgumentBinder {
  public override fun inject(target: Any) {
    val that = target as RechargeRewardsDialog
    if(that.arguments == null) {
      val valueOfInt = that.reward
      that.reward = valueOfInt
    }else{
      val arguments = that.arguments
      if (arguments != null) {
        val valueOfInt = arguments.getParcelable<Parcelable>("extra_recharge_reward") as? ProgressRewardInfo
        that.reward = valueOfInt
      } else {
        that.reward = null
      }
    }
  }
}
