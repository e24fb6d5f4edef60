/*
 * Exposes one PartyActivityManager, typed as PartyActivityApi, created on first access through a
 * synchronized lazy.
 */
package com.lanlatix.weparty.party.manager

private val partyActivityManagerHolder = lazy {
    PartyActivityManager()
}

val partyActivityManager: PartyActivityApi by partyActivityManagerHolder
