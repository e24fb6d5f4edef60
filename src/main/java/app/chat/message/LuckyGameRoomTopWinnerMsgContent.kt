/*
 * Chat message that announces a top winner of a room's lucky game, with the winner's info, rank
 * and round number.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.TopWinnerInfo
import com.google.gson.annotations.SerializedName

import app.util.LongUtil

// 房间的头奖
data class LuckyGameRoomTopWinnerMsgContent(
    @SerializedName("winner")
    val winner: TopWinnerInfo,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("roundNum")
    val roundNum: Int
) : MessageContent(MessageType.LUCKY_GAME_ROOM_TOP_WINNER) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is LuckyGameRoomTopWinnerMsgContent) {
            // The winner's uid, rank and round decide sameness, and no other winner info field is
            // compared.
            return winner.uid == other.winner.uid && rank == other.rank && roundNum == other.roundNum
        } else false
    }

    override fun isValid(): Boolean {
        // Only ranks 1 through 3 pass, so a rank of 0 or 4 fails even when the winner uid is
        // positive.
        return LongUtil.isPositive(winner.uid) && rank in 1..3
    }

    override fun toString(): String {
        return "LuckyGameRoomTopWinnerMsgContent(winner='$winner', rank=$rank, roundNum=$roundNum) ${super.toString()}"
    }

}
