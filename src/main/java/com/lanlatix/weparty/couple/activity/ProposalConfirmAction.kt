/*
 * Puts the invitation screen into the proposed state as the proposing user, then sets the confirm
 * button so that a single click sends the proposal.
 */
package com.lanlatix.weparty.couple.activity

import app.util.click.setClickListener as onSingleClick
import com.lanlatix.weparty.module.couple.data.CpPartyStatus
import com.lanlatix.weparty.couple.data.UserType

internal class ProposalConfirmAction(private val activity: InvitationCardCpPartyActivity): () -> Unit {
    override fun invoke() {
        activity.updateStatusUI(CpPartyStatus.Proposed.status, UserType.PROPOSAL)
        activity.binding.tvBtnConfirm.onSingleClick { activity.sendCpProposal() }
    }
}
