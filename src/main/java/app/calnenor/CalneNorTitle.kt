/*
 * Title row for the same list differ: identity is the title text, while content uses full
 * data-class equality, so operator or slot-config changes also count.
 */
package app.calnenor

import app.room.notify.DiffableItem
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo

data class CalneNorTitle(
    val title: String,
    val needSplit: Boolean = false,
    val operatorList: List<CalneNorTitleOperator>? = null,
    val miniSlotConfigInfo: MiniSlotConfigInfo? = null
) : DiffableItem {
    override fun areContentsTheSame(newItem: DiffableItem): Boolean = this == newItem

    override fun areItemsTheSame(newItem: DiffableItem): Boolean =
        newItem is CalneNorTitle && title == newItem.title
}
