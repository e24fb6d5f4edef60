/*
 * Contract for seat decor that reacts to EldeViaSeatStatus changes.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface EldeViaStatusDecor : DecorMarker {
    fun changeStatus(status: EldeViaSeatStatus)
}
