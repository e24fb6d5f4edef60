package chat.emotion

import app.zalvovo.bridge.CpPartyProposalInBinding

/**
 * Equality covers uid and quickText, so equal texts from one uid compare equal.
 */
data class QuickTextBubble(
    override val uid: Long,
    val quickText: CpPartyProposalInBinding
) : Bubble(uid)
