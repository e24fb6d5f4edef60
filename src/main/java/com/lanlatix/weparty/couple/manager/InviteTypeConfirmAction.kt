/*
 * Decides what happens after an invite type is chosen for another user, based on both users'
 * intimacy records. run shows a failure toast and stops if either record is missing, otherwise
 * hands off to a manager method chosen by type; any type other than Friend or Couple does nothing.
 */
package com.lanlatix.weparty.couple.manager

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.profile.data.UserInfo
import viewmodel.ToastHelper

/**
 * 邀请类型确认
 */
class InviteTypeConfirmAction(
    private val myCpAndFriendInfo: IntimacyRecord?,
    private val othersCpAndFriendInfo: IntimacyRecord?,
    private val type: CoupleType, private val manager: CoupleManager,
    private val inviteUserInfo: UserInfo
) {
    fun run() {
        if (myCpAndFriendInfo == null || othersCpAndFriendInfo == null) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_failed))
            return
        }
        when (type) {
            // Friend invites go straight to onInviteOtherHasCp, whether or not either side already
            // has a couple partner.
            CoupleType.Friend -> {
                manager.onInviteOtherHasCp(myCpAndFriendInfo, inviteUserInfo)
            }
            CoupleType.Couple -> {
                // The inviter's own partner is checked first, so when both sides already have one,
                // the new-cp reminder is shown rather than the friend confirmation.
                if (myCpAndFriendInfo.coupleUserInfo != null) {
                    manager.showInviteNewCpRemind(myCpAndFriendInfo.coupleUserInfo!!)
                } else if (othersCpAndFriendInfo.coupleUserInfo != null) {
                    manager.onConfirmInviteFriend(myCpAndFriendInfo, inviteUserInfo)
                } else {
                    // Only reached when neither side has a couple partner, so the invite is sent
                    // directly with the sent-tip text.
                    manager.sendInviteAndTip(
                        inviteUserInfo.uid,
                        type,
                        ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_invited_sent)
                    )
                }
            }
            else -> {}
        }
    }
}
