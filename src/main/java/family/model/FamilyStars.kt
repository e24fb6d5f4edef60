/*
 * Holds a family id and its list of star entries. The companion object supplies three placeholder
 * stars that fill the list until real data arrives.
 */
package family.model

import app.room.cpstar.CpStar
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilySeasonScoreType
import util.UriUtil

data class FamilyStars(
    val familyId: Long,
    val starList: List<CpStar>
) {

    companion object {
        /**
         * The three placeholders share a zero id, a "-" name, the empty-avatar drawable URI and a
         * zero value. They differ only in the FamilySeasonScoreType passed last.
         */
        val sendGiftStar = CpStar(
            0L,
            "-",
            UriUtil.getResourceUri(R.drawable.family_star_empty_avatar_ic).toString(),
            0,
            FamilySeasonScoreType.SEND_GIFT.type
        )

        val receiveGiftStar = CpStar(
            0L,
            "-",
            UriUtil.getResourceUri(R.drawable.family_star_empty_avatar_ic).toString(),
            0,
            FamilySeasonScoreType.RECEIVE_GIFT.type
        )

        val roomStar = CpStar(
            0L,
            "-",
            UriUtil.getResourceUri(R.drawable.family_star_empty_avatar_ic).toString(),
            0,
            FamilySeasonScoreType.ROOM.type
        )

        /**
         * Builds a new list each time, but the list holds the same shared placeholder instances in
         * the order send gift, receive gift, room.
         */
        fun createDefault() = FamilyStars(
            0L,
            arrayListOf(
                sendGiftStar,
                receiveGiftStar,
                roomStar
            )
        )
    }
}
