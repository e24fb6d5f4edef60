/*
 * Describes the room game center's game section as one diffable item holding the current tab,
 * personal games, operators, slot config and lucky-game rooms.
 */
package app.calnenor

import app.room.notify.DiffableItem
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo

data class RoomGameCenterGameSection(
    val currentTab: Int = 0,
    val personalGameList: List<CalneNorEntrance> = listOf(),
    val operatorList: MutableList<CalneNorTitleOperator>? = null,
    val miniSlotConfigInfo: MiniSlotConfigInfo? = null,
    val luckyGameRoomList: List<LuckyGameType> = listOf(),
    val isGameRoomTabVisible: Boolean = false,
) : DiffableItem {

    /**
     * Any two sections match as the same item, so the list holds at most one such slot.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is RoomGameCenterGameSection
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return if (newItem !is RoomGameCenterGameSection) {
            false
        } else {
            // operatorList and miniSlotConfigInfo are not compared, so a change in only those
            // fields reports equal contents.
            currentTab == newItem.currentTab &&
                    personalGameList == newItem.personalGameList &&
                    luckyGameRoomList == newItem.luckyGameRoomList &&
                    isGameRoomTabVisible == newItem.isGameRoomTabVisible

        }
    }

}
