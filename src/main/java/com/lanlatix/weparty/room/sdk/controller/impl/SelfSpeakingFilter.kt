/*
 * Uid predicate that is false only when self-speaking filtering is on and the uid is the
 * controller's own, and true otherwise.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

/**
 * 过滤用户自身的说话状态，仅在需要隐藏自己时生效。
 */
internal class SelfSpeakingFilter(private val controller: WPSeatController) : (Long) -> Boolean {
    override fun invoke(uid: Long): Boolean {
        return !controller.isFilterSelfSpeaking || !controller.isSelfUid(uid)
    }
}
