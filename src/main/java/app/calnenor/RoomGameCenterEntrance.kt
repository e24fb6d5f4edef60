/*
 * Describes a game entry in the room's game center: a type, a game, a remaining count and three
 * optional links. For list diffing, entries with the same type count as the same item, and their
 * content is compared by count and links. The game is not part of that content check. equals and
 * hashCode also cover the game.
 */
package app.calnenor

import app.room.notify.DiffableItem
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

/**
 * 房间游戏中心入口
 */
class RoomGameCenterEntrance(
    val type: CalneNorType,
    val game: Game,
    var remainTimes: Int = 0, // 剩余次数
    val url: String? = null,
    val loadingUrl: String? = null,
    val offlineUrl: String? = null
) : DiffableItem {
    /**
     * Identity depends on type alone, so two entries of one type with different games count as the
     * same list item.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is RoomGameCenterEntrance && type == newItem.type
    }

    /**
     * Leaves out game, so an entry whose game changed while every other field stayed the same
     * reports no content change.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is RoomGameCenterEntrance && type == newItem.type && remainTimes == newItem.remainTimes
                && url == newItem.url && loadingUrl == newItem.loadingUrl && offlineUrl == newItem.offlineUrl
    }

    override fun getChangePayload(o: DiffableItem): Any? {
        return super.getChangePayload(o)
    }

    override fun toString(): String {
        return "RoomGameCenterEntrance(" +
                "type=$type, " +
                "game=$game, " +
                "remainTimes=$remainTimes, " +
                "url=$url, " +
                "loadingUrl=$loadingUrl, " +
                "offlineUrl=$offlineUrl" +
                ")"
    }

    /**
     * The fields are checked in order, and the check stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomGameCenterEntrance) return false
        if (type != other.type) return false
        // The game is compared by reference, so two entries that hold distinct but equal Game
        // objects are not equal.
        if (game !== other.game) return false
        if (remainTimes != other.remainTimes) return false
        if (url != other.url) return false
        if (loadingUrl != other.loadingUrl) return false
        if (offlineUrl != other.offlineUrl) return false
        return true
    }

    /**
     * Combines the fields with the factor 31, in the same order as equals; the Int remainTimes is
     * added as it is, and each null link adds 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + game.hashCode()
        result = 31 * result + remainTimes
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (loadingUrl?.hashCode() ?: 0)
        result = 31 * result + (offlineUrl?.hashCode() ?: 0)
        return result
    }
}
