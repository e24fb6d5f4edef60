/*
 * Handles the reply to a proposal. On success it marks the love house married when status is true;
 * otherwise it marks it rejected and hides the confirm button. Failures show a toast.
 */
package com.lanlatix.weparty.couple.activity

import activity.setGone
import app.common.data.Result2
import com.lanlatix.weparty.couple.data.LoveHouseType
import viewmodel.ToastHelper.showFailureToast

internal class ReplyProposalHandler(
    private val status: Boolean,
    private val activity: InvitationCardActivity
) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        if (result is Result2.Success) {
            if (status) {
                activity.updateLoveHouseStatus(LoveHouseType.IsMarried.status)
            } else {
                activity.updateLoveHouseStatus(LoveHouseType.Reject.status)
                activity.binding.tvBtnConfirm.setGone()
            }
        } else {
            // Every result that is not Success reaches this branch and shows the failure toast.
            result.showFailureToast()
        }
    }
}
