/*
 * Uid predicate that is true whenever other-speaking filtering is off, and true only for the
 * controller's own uid when it is on.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

/**
 * 过滤其他成员的说话状态。
 */
internal class OtherSpeakingFilter(private val controller: WPSeatController) : (Long) -> Boolean {
    override fun invoke(uid: Long): Boolean {
        return !controller.isFilterOtherSpeaking || controller.isSelfUid(uid)
    }
}
