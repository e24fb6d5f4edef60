/*
 * Declares a FrameCallback view that receives diffable entrance lists, both main and top.
 */
package app.entrance

import app.room.notify.DiffableItem
import com.lanlatix.frame.frame.FrameCallback

interface EntranceListView : FrameCallback {
    fun showEntrances(entrances: List<DiffableItem>)
    fun showTopEntrances(topEntrances: List<DiffableItem>)
}
