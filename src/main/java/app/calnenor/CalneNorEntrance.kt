/*
 * Holds one game-center entry and tells a list differ how two entries compare: identity comes from
 * type, content from most fields, and the change payload flags only a change in dot state.
 */
package app.calnenor

import android.os.Bundle
import app.room.notify.DiffableItem
import com.lanlatix.frame.dot.DotState
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

data class CalneNorEntrance(
    val type: CalneNorType,
    var remainTimes: Int = 0,
    val url: String? = null,
    val loadingUrl: String? = null,
    val offlineUrl: String? = null,
    var dotEntity: DotState? = null,
    val subType: String? = null
) : DiffableItem {

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return if (newItem !is CalneNorEntrance) {
            false
        } else {
            // subType is left out, so two entries that differ only in subType count as having the
            // same content.
            type == newItem.type &&
                    remainTimes == newItem.remainTimes &&
                    url == newItem.url &&
                    loadingUrl == newItem.loadingUrl &&
                    offlineUrl == newItem.offlineUrl &&
                    dotEntity == newItem.dotEntity
        }
    }

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CalneNorEntrance && type == newItem.type
    }

    /**
     * For two CalneNorEntrance items this returns an empty Bundle unless dotEntity differs by
     * equals, in which case KEY_DOT_ENTITY is set to true.
     */
    override fun getChangePayload(newItem: DiffableItem): Bundle? {
        if (newItem !is CalneNorEntrance) return null
        return Bundle().apply {
            val dotEntity = dotEntity
            val newDotEntity = newItem.dotEntity
            if (dotEntity != newDotEntity) {
                putBoolean(KEY_DOT_ENTITY, true)
            }
        }
    }

    companion object {
        const val KEY_DOT_ENTITY = "key_dot_entity"
    }
}
