/*
 * Orders message items by ascending seqId, so an item with seqId 3 sorts before one with 7.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.message.model.MessageItem

internal class SeqComparator : Comparator<MessageItem> {
    override fun compare(
        p0: MessageItem,
        p1: MessageItem
    ): Int {
        // compareValues also accepts nulls and ranks them first.
        return compareValues(p0.seqId, p1.seqId)
    }

}
