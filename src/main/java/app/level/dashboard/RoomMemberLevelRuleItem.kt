/*
 * One row of room-member level rules: a rule type with a limit and a current value, answering
 * ItemDiffCallback's identity and contents checks. Identity rests on the type alone and contents
 * on all three fields. An item with the same type but current 3 instead of 5 is the same row with
 * changed contents.
 */
package app.level.dashboard

import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelRuleType
import diff.ItemDiffCallback

class RoomMemberLevelRuleItem(
        val roomMemberLevelRuleType: RoomMemberLevelRuleType,
        val limit: Long,
        val current: Long
) : ItemDiffCallback {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberLevelRuleItem) return false

        if (roomMemberLevelRuleType != other.roomMemberLevelRuleType) return false
        if (limit != other.limit) return false
        if (current != other.current) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomMemberLevelRuleType.hashCode()
        result = 31 * result + limit.hashCode()
        result = 31 * result + current.hashCode()
        return result
    }

    /** One row per rule type. */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomMemberLevelRuleItem && roomMemberLevelRuleType == newItem.roomMemberLevelRuleType
    }

    /**
     * Delegates to equals, which checks the type, limit and current.
     */
    override fun areContentsTheSame(newItem: Any): Boolean = this == newItem

    override fun toString(): String {
        return "RoomMemberLevelRuleItem(roomMemberLevelRuleType=$roomMemberLevelRuleType, limit=$limit, current=$current)"
    }
}
