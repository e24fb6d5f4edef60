/*
 * Chat message that wraps a lucky game selected notify for room initialisation, and both sameness
 * and validity read fields of that wrapped notify.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

import app.room.notify.LuckyGameSelectedNotify
import app.util.LongUtil

// 房间初始化概率玩法通知
data class LuckyGameRoomInitMsgContent(
    @SerializedName("notify")
    val notify: LuckyGameSelectedNotify
) : MessageContent(MessageType.LUCKY_GAME_ROOM_INIT) {

    override fun isSameContent(other: MessageContent?): Boolean {
        return if (other is LuckyGameRoomInitMsgContent) {
            // Room id, operator uid and game type decide sameness; other notify fields are
            // ignored.
            return notify.roomId == other.notify.roomId && notify.operatorUid == other.notify.operatorUid &&
                    notify.probabilityGameType == other.notify.probabilityGameType
        } else false
    }

    override fun isValid(): Boolean {
        // Needs a room id above 0 and an operator uid that LongUtil.isPositive accepts.
        return notify.roomId > 0 && LongUtil.isPositive(notify.operatorUid)
    }

    override fun toString(): String {
        return "LuckyGameRoomInitMsgContent(notify='$notify') ${super.toString()}"
    }
}
