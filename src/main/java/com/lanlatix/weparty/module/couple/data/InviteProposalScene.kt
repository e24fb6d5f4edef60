package com.lanlatix.weparty.module.couple.data

/**
 * Where a ring proposal was started; scene goes to the invitation card as "extra_scene" and to
 * the server with the proposal.
 */
enum class InviteProposalScene(val scene: Int) {
    NORMAL(0),
    GIFT_PANEL(1)
}
