/*
 * Shows the invitation card in the proposed state from the proposing user's side. It then makes
 * the confirm button send the CP proposal on each click.
 */
package com.lanlatix.weparty.couple.activity

import app.util.click.setClickListener as click
import com.lanlatix.weparty.couple.data.UserType
import com.lanlatix.weparty.couple.data.LoveHouseType

internal class ProposalButtonClick(
    private val activity: InvitationCardActivity
) : () -> Unit {
    override fun invoke() {
        activity.updateCardView(LoveHouseType.Proposed.status, UserType.PROPOSAL)
        activity.binding.tvBtnConfirm.click {
            activity.sendCpProposal()
        }
    }
}
