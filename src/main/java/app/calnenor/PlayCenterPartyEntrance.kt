/*
 * Holds one party entry for the play center, with its type, an optional activity tool, the
 * remaining count and a new-tag flag. List diffing compares entries through the DiffableItem
 * overrides, while the data class supplies equals and hashCode over all four fields.
 */
package app.calnenor

import app.room.notify.DiffableItem
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

/**
 * 玩法中心 派对入口
 * @param type 具体的类型
 * @param activityToolData 玩法中心party活动的数据
 * @param remainTimes 剩余次数
 */
data class PlayCenterPartyEntrance(
    val type: CalneNorType,
    val activityToolData: RoomActivityToolEntrance? = null,
    var remainTimes: Int = 0,
    /**
     * 是否显示新标签
     */
    var showNewTag: Boolean = false
) : DiffableItem {

    override fun areItemsTheSame(o: DiffableItem): Boolean {
        return super.areItemsTheSame(o)
    }

    /**
     * True only if every field matches; the activity tools must both be null or match by content.
     * If only the new item's tool is null, the elvis return gives false at once; if only this tool
     * is null, the safe call yields null and fails the == true check.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is PlayCenterPartyEntrance && type == newItem.type && remainTimes == newItem.remainTimes && (
            (activityToolData == null && newItem.activityToolData == null) || activityToolData?.areContentsTheSame(
                newItem.activityToolData ?: return false
            ) == true) && showNewTag == newItem.showNewTag
    }

    override fun getChangePayload(o: DiffableItem): Any? {
        return super.getChangePayload(o)
    }
}
