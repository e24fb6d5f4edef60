/*
 * Contract for seat decor that shows a rank, which may be null.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

interface RankDecor : DecorMarker {
    fun setRank(rank: Long?)
}
