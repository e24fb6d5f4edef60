/*
 * Copies the dialog's arguments into its rewardsInfoList and msgId fields.
 */
package com.lanlatix.weparty.operation.supersupporter

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class BecomeSuperSupporterDialog_IBinder : ArgumentBinder {
    override fun inject(target:Any) {
        val host = target as BecomeSuperSupporterDialog
        host.rewardsInfoList=host.arguments?.getParcelableArrayList<RewardDetailData>("extra_reward_info")
        // A Long value is used directly, and a String such as "42" is parsed instead. If neither
        // works, or arguments is null, msgId keeps its current value.
        host.msgId=host.arguments?.getLong("extra_message_id", host.arguments?.getString("extra_message_id")?.toLongOrNull() ?: host.msgId) ?: host.msgId
        
    }
    
    
}
