/*
 * Couple notification kinds: Invite, BreakUp, Proposed and CpParty.
 */
package com.lanlatix.weparty.couple.data

enum class CoupleNotifyType {
    Invite, BreakUp, Proposed, CpParty
}
