/*
 * Wraps a RingInfo with a mutable selection flag, so it can be shown and diffed in a ring list.
 */
package app.couple.ring

import com.lanlatix.weparty.couple.data.DiffItem
import com.lanlatix.weparty.couple.data.RingInfo

class RingListItemData(val ringsInfo: RingInfo, var selected: Boolean) : DiffItem {

    /**
     * Any two RingListItemData count as the same item, whatever ring they hold, so DiffUtil treats
     * a different ring at the same position as a content change, not a move.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is RingListItemData
    }

    /**
     * Content equality compares only the ring ids, so a change to selected alone does not count as
     * a content change.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? RingListItemData)?.let {
            ringsInfo.id == it.ringsInfo.id
        } ?: false
    }

    /**
     * Unlike areContentsTheSame, equals compares the whole RingInfo and the selected flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RingListItemData) return false
        if (ringsInfo != other.ringsInfo) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ringsInfo.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "RingListItemData(ringsInfo=$ringsInfo, selected=$selected)"
    }
}
