/*
 * Turns one couple notification into the matching notice on the activity that is currently in
 * front. Invite and BreakUp notices are handed to the manager. Proposed and CpParty each build a
 * CpCommonDialog showing the notifying user, and they differ only in the route opened on confirm.
 * The manager's isShowingNotice flag is touched here only when no FragmentActivity is available,
 * and then it is reset inside the caller's coroutine context.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleNotify
import com.lanlatix.weparty.couple.data.CoupleNotifyType
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class NextCoupleNoticeDialogAction(
    private val notify: CoupleNotify,
    private val manager: CoupleManager
) {
    /**
     * The function suspends only in the fallback branch, where the flag write runs under the given
     * scope's coroutine context.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null result also fails the is-check below, so having no foreground activity is handled
        // the same way as having a non-Fragment activity.
        val activity = AppUtil.currentActivity()
        if (activity is FragmentActivity) {
            // Any type not listed here reaches the empty else branch: no dialog is shown and
            // isShowingNotice is left as it is.
            when (notify.notifyType) {
                CoupleNotifyType.Invite -> {
                    manager.showInviteNotice(
                        notify.coupleType,
                        notify.coupleUserInfo,
                        activity
                    )
                }

                CoupleNotifyType.BreakUp -> {
                    manager.showBreakupNotice(
                        notify.coupleType,
                        notify.coupleUserInfo,
                        activity
                    )
                }
                CoupleNotifyType.Proposed  -> {
                    // A missing avatar falls back to an empty string, while name and sid are
                    // passed through unchanged.
                    val partyUserInfo = CPUserInfo(
                        notify.coupleUserInfo.name,
                        notify.coupleUserInfo.sid,
                        notify.coupleUserInfo.avatar ?: ""
                    )
                    val params = arrayListOf(partyUserInfo)
                    // The users list holds only the notifying user, so the dialog shows a single
                    // user.
                    CpCommonDialog.Builder().setUsers(params)
                        .setTitle(ResourceUtil.getString(R.string.couple_wedding_begin))
                        .setText(
                            ResourceUtil.getString(
                                R.string.couple_proposal_invite_tips,
                                notify.coupleUserInfo.name
                            )
                        )
                        .setConfirmText(ResourceUtil.getString(R.string.couple_go_to_see))
                        .setOnPositive {
                            // Confirming a Proposed notice opens the invitation card page.
                            Router.newRequest(activity, "/couple_invitation_card")
                                .navigate()
                        }
                        .show(activity.supportFragmentManager)
                }

                CoupleNotifyType.CpParty -> {
                    val partyUserInfo = CPUserInfo(
                        notify.coupleUserInfo.name,
                        notify.coupleUserInfo.sid,
                        notify.coupleUserInfo.avatar ?: ""
                    )
                    val params = arrayListOf(partyUserInfo)
                    CpCommonDialog.Builder().setUsers(params)
                        .setTitle(ResourceUtil.getString(R.string.couple_wedding_begin))
                        .setText(
                            ResourceUtil.getString(
                                R.string.couple_proposal_invite_tips,
                                notify.coupleUserInfo.name
                            )
                        )
                        .setConfirmText(ResourceUtil.getString(R.string.couple_go_to_see))
                        .setOnPositive {
                            // This dialog is the same as the Proposed one; only the route opened
                            // on confirm differs.
                            Router.newRequest(activity, "/couple_invitation_card_cp_party")
                                .navigate()
                        }
                        .show(activity.supportFragmentManager)
                }

                else -> {}
            }
        } else {
            // No activity to show the notice on: clear the showing flag in the caller's context.
            withContext(scope.coroutineContext) {
                manager.isShowingNotice = false
            }
        }
    }
}
