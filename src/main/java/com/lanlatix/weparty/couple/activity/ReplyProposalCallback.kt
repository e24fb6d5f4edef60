/*
 * Handles the outcome of replying to a proposal: on success, status true moves the party to
 * in-party and false moves it to rejected; any other result shows its failure.
 */
package com.lanlatix.weparty.couple.activity

import ext.gone
import app.common.data.Result2
import com.lanlatix.weparty.module.couple.data.CpPartyStatus
import viewmodel.ToastHelper.showFailure

internal class ReplyProposalCallback(private val status: Boolean, private val activity: InvitationCardCpPartyActivity): (Result2<*>?) -> Unit {
    override fun invoke(result: Result2<*>?) {
        if (result is Result2.Success) {
            if (status) { //同意
                activity.updateProposalStatus(CpPartyStatus.InParty.status)
            } else { //拒绝
                activity.updateProposalStatus(CpPartyStatus.Reject.status)
                // A rejection also hides the confirm button.
                activity.binding.tvBtnConfirm.gone()
            }
        } else {
            result!!.showFailure()
        }
    }
}
