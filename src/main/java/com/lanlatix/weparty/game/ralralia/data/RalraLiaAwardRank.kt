/*
 * Ties each award rank to a numeric code and turns a code into its localized label.
 */
package com.lanlatix.weparty.game.ralralia.data

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

enum class RalraLiaAwardRank(val rank: Int) {
    OWNER(-1), TOP1(1), TOP2(2), TOP3(3), IN_ROOM(999);

    companion object {
        /**
         * Matches on the numeric code rather than the enum, so any code outside the five ranks
         * gets an empty label.
         */
        fun labelOf(rank: Int): String {
            return when (rank) {
                OWNER.rank -> ResourceUtil.getString(R.string.common_owner)
                TOP1.rank -> ResourceUtil.getString(R.string.common_top1)
                TOP2.rank -> ResourceUtil.getString(R.string.common_top2)
                TOP3.rank -> ResourceUtil.getString(R.string.common_top3)
                IN_ROOM.rank -> ResourceUtil.getString(R.string.common_in_room)
                else -> ""
            }
        }
    }
}
