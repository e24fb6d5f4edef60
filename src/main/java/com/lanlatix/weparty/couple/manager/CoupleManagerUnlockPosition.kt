/*
 * Handles the result of a position-unlock request. On success it calls callSendInviteAndTip to
 * send a Friend invite with the unlock-success text. If the failure is CurrencyNotSufficientError
 * it opens the wallet recharge dialog; any other failure is shown through ToastHelper.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.common.data.Result2
import viewmodel.ToastHelper

internal suspend fun CoupleManager.handleUnlockPositionResult(unlockRlt: Result2<ApiResponse<Any>>, inviteUid: Long) {
    when (unlockRlt) {
        is Result2.Success -> {
            callSendInviteAndTip(
                inviteUid, CoupleType.Friend, ResourceUtil.getString(R.string.couple_unlock_and_invite_friend_success)
            )
        }

        is Result2.Failure -> {
            if (unlockRlt.error is CurrencyNotSufficientError) {
                // Without a FragmentActivity on top, the recharge prompt is skipped silently.
                val activity = AppUtil.topActivity() as? FragmentActivity ?: return
                WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
            } else {
                ToastHelper.showResult(unlockRlt)
            }
        }
    }
}
