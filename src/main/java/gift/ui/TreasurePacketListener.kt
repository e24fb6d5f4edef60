/*
 * Callback extending FrameCallback for treasure events: single grab notifications, global queue
 * notices, and whole lists of treasure packages. None of the three methods has a default, so each
 * must be implemented.
 */
package gift.ui

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo

interface TreasurePacketListener : FrameCallback {
    fun onTreasurePackageUpdated(notify: PacketGrabNotify)
    fun onTreasureQueueUpdated(notify: TreasureGiftGlobalNotify)
    fun onPacketQueueUpdate(list:List<TreasurePackageInfo>)
}
