/*
 * Copies msgId and giftList from the arguments into a BirthdayBagDialog, and leaves both untouched
 * when there are no arguments.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.level.data.GiftItemData

class BirthdayBagDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val instance = target as BirthdayBagDialog
        val args = instance.arguments
        // 缺省值: 字符串形式的 id，其次为当前 msgId，最后为 0
        instance.msgId = if (args == null) instance.msgId else args.getLong("key_message_id", instance.arguments?.getString("key_message_id")?.toLongOrNull() ?: instance.msgId ?: 0L)
        // A missing key, or a value that is not an ArrayList, yields null here and replaces any
        // existing giftList.
        instance.giftList = if (instance.arguments == null) instance.giftList else instance.arguments?.getSerializable("key_reward_list") as? ArrayList<GiftItemData>
    }
}
