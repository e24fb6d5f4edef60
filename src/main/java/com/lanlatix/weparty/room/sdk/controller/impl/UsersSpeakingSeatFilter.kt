/*
 * A predicate over JaldeVikInfo, meant for filtering a list of seats.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.room.data.JaldeVikInfo

// 过滤麦位，排除满足以下条件之一的
// 1.麦位无效
// 2.麦位上没有人 3.麦位处于锁定麦 4.麦位处于闭麦
internal class UsersSpeakingSeatFilter : (JaldeVikInfo) -> Boolean {
    override fun invoke(data: JaldeVikInfo): Boolean {
        // Any one true flag rejects the seat; for example, an occupied, unlocked but muted seat
        // yields false.
        return !data.isMicIndexInvalid && !data.isSeatEmpty && !data.isLock && !data.isMute
    }
}
