package com.lanlatix.weparty.module.couple.data

/**
 * The card sent to the cp in private chat (user/cpProposalIm's type), the CP message subtype the
 * chat shows it as.
 */
enum class CpProposalType(val type: Int) {
    MARRIAGE_PROPOSAL(1),
    WEDDING_INVITATION(2)
}
