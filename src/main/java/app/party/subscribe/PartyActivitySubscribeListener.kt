package app.party.subscribe

import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo

/**
 * Told when a party card's subscribe button (subscribe true) or its "subscribed" badge (false) is
 * tapped; the party pages send the change and update the card.
 */
interface PartyActivitySubscribeListener {
    fun onSubscribedClick(statusInfo: PartyActivityStatusInfo, subscribe: Boolean)
}
