/*
 * Describes one in-room activity tool shown in the play center, filled in field by field after
 * construction. Its equals, hashCode, toString and areContentsTheSame all read the same six
 * fields, so list diffing and plain equality agree on when two tools match. The lateinit fields
 * must be set before any of those members run.
 */
package app.calnenor

import app.room.notify.DiffableItem
import com.lanlatix.weparty.room.playcenter.data.RoomActivityToolType

/**
 * 玩法中心 活动工具（房间内）
 */
class RoomActivityToolEntrance : DiffableItem {
    var activityId: Long = 0
    /**
     * Reading type, name or icon before assignment throws UninitializedPropertyAccessException,
     * and the comparison and hashing members below read all three.
     */
    lateinit var type: RoomActivityToolType
    lateinit var name: String
    lateinit var icon: String

    /**
     * 跳转链接
     */
    var jumpUrl: String? = null

    /**
     * 是否启用
     */
    var enable: Boolean = false

    override fun areItemsTheSame(o: DiffableItem): Boolean {
        return super.areItemsTheSame(o)
    }

    /**
     * Checks the same six fields as equals, so for two tools, equal content and equals give the
     * same answer.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean =
        newItem is RoomActivityToolEntrance && type == newItem.type && name == newItem.name && icon == newItem.icon && activityId == newItem.activityId && jumpUrl == newItem.jumpUrl && enable == newItem.enable

    override fun getChangePayload(o: DiffableItem): Any? {
        return super.getChangePayload(o)
    }

    override fun toString(): String {
        return "RoomActivityToolEntrance" + "(" +
                "type=$type, " +
                "activityId=$activityId, " +
                "name=$name, " +
                "icon=$icon, " +
                "enable=$enable, " +
                "jumpUrl=$jumpUrl" +
                ")"
    }

    /**
     * Compares fields in order and returns false at the first one that differs; jumpUrl may be
     * null on either side.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomActivityToolEntrance) return false
        if (type != other.type) return false
        if (activityId != other.activityId) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (enable != other.enable) return false
        if (jumpUrl != other.jumpUrl) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal tools get the same hash; a null jumpUrl adds 0
     * before the last step.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + activityId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        return result
    }
}
