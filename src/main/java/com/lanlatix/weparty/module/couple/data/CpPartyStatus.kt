package com.lanlatix.weparty.module.couple.data

/**
 * Where a couple's CP party proposal stands (CoupleUserInfo.partyStatus): none yet, proposed and
 * awaiting the answer, accepted (the party is on), or rejected.
 */
enum class CpPartyStatus(val status: Int) {
    NoParty(0),
    Proposed(1),
    InParty(2),
    Reject(3)
}
