/*
 * Defines the fixed set of seat actions shown in the operation list. Each one carries a mutable
 * string resource, which callers may swap for a toggled label.
 */
package com.lanlatix.weparty.room.jaldevik.operate

import androidx.annotation.StringRes
import com.lanlatix.weparty.R

sealed class OperateItem(@StringRes var stringRes: Int) {

    // 上麦
    class OnMicItem : OperateItem(R.string.common_on_mic)

    // 邀请上麦
    class InviteItem : OperateItem(R.string.common_invite)

    // 抱麦
    class JoinItem : OperateItem(R.string.common_join)

    // 锁麦
    class LockItem : OperateItem(R.string.common_lock)

    // 闭麦
    class MuteItem : OperateItem(R.string.common_mute)
}
