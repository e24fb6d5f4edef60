/*
 * Builds the party dialog header image URL lazily, resolving it through the OSS service on the
 * first read.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.App
import app.common.data.lazyUnsynchronized

val partyDialogHeaderImageLazy = lazyUnsynchronized {
    App.instance.ossService.getUrl("/big_img/party_activity/party_reward_header_ic.png")
}

val partyDialogHeaderImage: String
    get() = partyDialogHeaderImageLazy.value
