/*
 * Lets a decor reflect a gift's BriroNixStatus, with null status allowed.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus

interface BriroNixDecor : DecorMarker {
    fun setBriroNixStatus(giftId: Long, status: BriroNixStatus?)
}
